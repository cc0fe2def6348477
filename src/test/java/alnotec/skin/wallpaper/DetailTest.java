/*
 * Robolectric tests of the wallpaper detail screen: opening it from a grid tap, loading the image
 * from the Feed server, a failed load, and setting the system wallpaper. The toolbar's set item
 * stays disabled until an image has loaded, so each test waits on it before acting.
 */
package alnotec.skin.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.vollvozskin.powerrangerswallpaper.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import alnotec.skin.wallpaper.model.Wallpaper;
import alnotec.skin.wallpaper.ui.activity.DetailActivity;
import alnotec.skin.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Rule public final Feed feed = new Feed();

    /**
     * Builds a Wallpaper that carries only a url and starts DetailActivity with it under
     * EXTRA_KEY.
     */
    private DetailActivity open(String url) {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.url = url;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        return Robolectric.buildActivity(DetailActivity.class, intent.putExtra("EXTRA_KEY", wallpaper)).setup().get();
    }

    private static MenuItem setItem(DetailActivity detail) {
        return detail.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.set);
    }

    @Test public void tapOpensDetailThatLoadsImageAndLeavesByArrow() throws Exception {
        MainActivity main = Feed.startMain();
        RecyclerView grid = Feed.grid(main);
        // 25 items means the 24 wallpapers and the loading row have arrived.
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 25);
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tap went through the ad counter, whose first count in a fresh process stores 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(main).getInt("ad_request_count", 0));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        MenuItem set = setItem(detail);
        // Set turns on once the image has loaded, so waiting on it waits for the download.
        Feed.waitFor(set::isEnabled);
        assertTrue(set.isEnabled());
        assertNotNull(detail.<android.widget.ImageView>findViewById(R.id.image).getDrawable());

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The toolbar's arrow finishes the activity.
        Feed.clickNavigation(toolbar);
        assertTrue(detail.isFinishing());
    }

    @Test public void failedLoadToastsErrorAndKeepsSetOff() throws Exception {
        String url = feed.server.url("/1.png").toString();
        // The url is taken before shutdown, so it names a server that no longer answers and the
        // load must fail.
        feed.server.shutdown();
        DetailActivity detail = open(url);
        Feed.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.notif_error), ShadowToast.getTextOfLatestToast());
        assertFalse(setItem(detail).isEnabled());
    }

    @Test public void setHandsBitmapToWallpaperManager() throws Exception {
        DetailActivity detail = open(feed.server.url("/1.png").toString());
        MenuItem set = setItem(detail);
        Feed.waitFor(set::isEnabled);
        detail.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(R.id.set, 0);
        // Success is judged by a second toast, which must be the set-wallpaper success text.
        Feed.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(detail.getString(R.string.notif_set_wall_success), ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow keeps the bitmap it was given for the system
        // wallpaper, so a non-null bitmap shows it was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
