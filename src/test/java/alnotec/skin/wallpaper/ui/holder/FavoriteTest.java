/*
 * Robolectric tests of favourites: the heart on a home cell adding and removing a database row,
 * the Favorites screen's order, removal and empty placeholder, a back-stack round trip, and a
 * switch away from Home while its load or snackbar is still pending. Data goes through
 * DbProvider's shared FavoriteDbHelper, which the Feed rule clears after each test.
 */
package alnotec.skin.wallpaper.ui.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vollvozskin.powerrangerswallpaper.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import alnotec.skin.wallpaper.Feed;
import alnotec.skin.wallpaper.data.DbProvider;
import alnotec.skin.wallpaper.data.FavoriteDbHelper;
import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.ui.activity.MainActivity;
import alnotec.skin.wallpaper.ui.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    @Rule public final Feed feed = new Feed();

    /**
     * Returns the drawable resource that the cell's favourite icon was created from, read through
     * Robolectric's drawable shadow.
     */
    private static int icon(View cell) {
        return shadowOf(((ImageView) cell.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    private static RecyclerView showFavorites(MainActivity main) {
        NavigationView navigation = main.findViewById(R.id.navigation);
        main.onNavigationItemSelected(navigation.getMenu().findItem(R.id.favorite));
        // Runs the pending fragment replace now, so the grid returned belongs to the Favorites
        // screen and not to Home.
        main.getSupportFragmentManager().executePendingTransactions();
        return Feed.grid(main);
    }

    @Test public void heartAddsAndRemovesFavourite() throws Exception {
        RecyclerView grid = Feed.grid(Feed.startMain());
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 25);
        View cell = grid.getChildAt(0);
        HolderWall holder = (HolderWall) grid.getChildViewHolder(cell);
        FavoriteDbHelper db = DbProvider.getDatabase();

        holder.favorite.performClick();
        // The toast shows the add has finished before the database and the icon are checked.
        Feed.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(db.isFavorite(holder.wallpaper));
        assertEquals(R.drawable.ic_favorite_small, icon(cell));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        holder.favorite.performClick();
        // A second tap on the same heart removes the favourite; waiting for the second toast waits
        // for that removal.
        Feed.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(db.isFavorite(holder.wallpaper));
        assertEquals(R.drawable.ic_favorite_border, icon(cell));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test public void favouritesScreenListsNewestFirstAndRemoves() throws Exception {
        // Rows go straight into the Favorite table, each with its id, image url and a timestamp of
        // 1000 times the id, so id 2 is the newer one.
        SQLiteDatabase db = DbProvider.getDatabase().getWritableDatabase();
        for (int id = 1; id <= 2; id++) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("url", feed.server.url("/" + id + ".png").toString());
            values.put("timestamp", 1000 * id);
            db.insert("Favorite", null, values);
        }
        db.close();

        MainActivity main = Feed.startMain();
        Feed.waitFor(() -> Feed.grid(main).getAdapter().getItemCount() == 25);
        RecyclerView grid = showFavorites(main);
        assertEquals("Favorites", main.getTitle().toString());
        Feed.waitFor(() -> grid.getChildCount() == 2);
        HolderWall newest = (HolderWall) grid.getChildViewHolder(grid.getChildAt(0));
        // Newest first: the row with timestamp 2000, id 2, is at the top.
        assertEquals(2, newest.wallpaper.id);
        // On the Favorites screen the heart shows a close icon.
        assertEquals(R.drawable.ic_close, icon(grid.getChildAt(0)));

        // Tapping close removes the row from both the database and the list, leaving id 1.
        newest.favorite.performClick();
        Feed.waitFor(() -> grid.getChildCount() == 1);
        assertFalse(DbProvider.getDatabase().isFavorite(newest.wallpaper));
        assertEquals(1, ((HolderWall) grid.getChildViewHolder(grid.getChildAt(0))).wallpaper.id);

        ((HolderWall) grid.getChildViewHolder(grid.getChildAt(0))).favorite.performClick();
        // Removing the last favourite replaces the only row with the empty holder, whose image
        // shows the favourite icon.
        Feed.waitFor(() -> grid.getChildViewHolder(grid.getChildAt(0)) instanceof HolderWallEmpty);
        ImageView placeholder = grid.getChildAt(0).findViewById(R.id.image);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(R.drawable.ic_favorite, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
        assertTrue(DbProvider.getDatabase().getAllFavorites().isEmpty());
    }

    @Test public void favouritesBackFromBackStackLoadOnce() throws Exception {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.id = 1;
        wallpaper.url = feed.server.url("/1.png").toString();
        // Stores one favourite through the helper before main starts, so the Favorites screen has
        // exactly one row to load.
        DbProvider.getDatabase().addFavorite(wallpaper, 0, false);
        MainActivity main = Feed.startMain();
        showFavorites(main);
        // Favorites goes to the back stack and comes back before its first load has run.
        FragmentManager fragments = main.getSupportFragmentManager();
        fragments.beginTransaction().replace(R.id.fragment, new HomeFragment()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        // A count of 1 after the return shows the load ran once, not once more for each time the
        // screen was shown.
        fragments.popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView grid = Feed.grid(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(wallpaper, ((HolderWall) grid.getChildViewHolder(grid.getChildAt(0))).wallpaper);
    }

    /** The empty row's icon shows, as after a failed or empty load. */
    private static boolean placeholderShown(RecyclerView grid) {
        // The child count is checked first, because getChildAt(0) on an empty grid gives null.
        return grid.getChildCount() > 0 && grid.getChildViewHolder(grid.getChildAt(0)) instanceof HolderWallEmpty
                && ((HolderWallEmpty) grid.getChildViewHolder(grid.getChildAt(0))).image.getVisibility() == View.VISIBLE;
    }

    @Test public void switchingScreensDropsPendingLoadAndSnackbar() throws Exception {
        // Home's first load is still pending when Favorites replaces it.
        RecyclerView grid = showFavorites(Feed.startMain());
        // Two seconds of looper time give Home's load the chance to fire; the placeholder shows
        // and no feed request was made, so Home's load was dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(placeholderShown(grid));
        assertEquals(0, Feed.feedRequests.get());

        // Home's first load has failed and its snackbar is still pending when Favorites replaces it.
        feed.server.shutdown();
        MainActivity main = Feed.startMain();
        Feed.waitFor(() -> placeholderShown(Feed.grid(main)));
        showFavorites(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No snackbar view exists after the switch, so Home's pending snackbar was never shown.
        assertEquals(null, main.findViewById(android.support.design.R.id.snackbar_text));
    }
}
