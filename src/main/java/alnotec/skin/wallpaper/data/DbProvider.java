/*
 * Lazily creates and hands out one FavoriteDbHelper built on the application context.
 */
package alnotec.skin.wallpaper.data;

import android.annotation.SuppressLint;

import alnotec.skin.wallpaper.AppAlnotecSkin;

public class DbProvider {

    @SuppressLint("StaticFieldLeak")
    private static FavoriteDbHelper database;

    /**
     * Creates one shared helper on first use; AppAlnotecSkin.onCreate must already have run.
     */
    public static FavoriteDbHelper getDatabase() {
        if(database == null) {
            synchronized (DbProvider.class) {
                // Checked again under the lock so that two threads that both saw null build only
                // one helper.
                if(database == null) {
                    database = new FavoriteDbHelper(AppAlnotecSkin.getAppContext());
                }
            }
        }
        return database;
    }
}
