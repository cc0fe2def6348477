/*
 * SQLite helper for a Favorite table in wall.db, schema version 1, holding one row per wallpaper
 * id with its url and a save time in seconds. Each public method opens the database, runs one
 * statement and closes it, and the add and remove methods may post a toast afterwards.
 */
package alnotec.skin.wallpaper.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import alnotec.skin.wallpaper.model.Wallpaper;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    private Context context;

    public FavoriteDbHelper(Context context) {
        super(context, "wall.db", null, 1);
        this.context = context;
    }

    private void showToast(final int message) {
        // new Handler() binds to the calling thread's Looper, so callers that pass showToast must
        // be on a thread that has one, such as the main thread. The toast appears 200 ms later.
        new Handler().postDelayed(() ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show(), 200);
    }

    public List<Wallpaper> getAllFavorites() {
        List<Wallpaper> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM Favorite ORDER BY timestamp DESC";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()) {
            do {
                Wallpaper w = new Wallpaper();
                // Columns are read by position, 0 for id and 1 for url, matching the CREATE TABLE
                // order in onCreate. An empty table gives an empty list.
                w.id = cursor.getInt(0);
                w.url = cursor.getString(1);
                list.add(w);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public void addFavorite(Wallpaper wallpaper, int successMsg, boolean showToast) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", wallpaper.id);
        values.put("url", wallpaper.url);
        // Stored in seconds, not milliseconds: 12345 ms is stored as 12.
        values.put("timestamp", System.currentTimeMillis() / 1000);
        // replace is INSERT OR REPLACE, so saving an id that already exists overwrites its row,
        // and the new timestamp moves it to the top of getAllFavorites.
        db.replace("Favorite", null, values);
        db.close();
        if(showToast) showToast(successMsg);
    }

    public boolean isFavorite(Wallpaper wallpaper) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM Favorite WHERE id = " + wallpaper.id;
        Cursor cursor = db.rawQuery(query, null);
        // True if at least one row has this id.
        boolean isFav = cursor.moveToNext();
        cursor.close();
        db.close();
        return isFav;
    }

    public void removeFavorite(Wallpaper wallpaper, int successMsg, boolean showToast) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that is not in the table changes nothing, yet the toast is still shown.
        db.delete("Favorite", "id = " + wallpaper.id, null);
        db.close();
        if(showToast) showToast(successMsg);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Favorite " +
                "(id INTEGER PRIMARY KEY," +
                "url TEXT," +
                "timestamp INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Favorite");
    }
}
