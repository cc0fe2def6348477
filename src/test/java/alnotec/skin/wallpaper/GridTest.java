/*
 * Robolectric tests of the home grid's layout: choosing a grid mode from the options menu, which
 * is saved, checked and relays the grid, and a rotation, which recomputes the column count and
 * replaces the ad banner.
 */
package alnotec.skin.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vollvozskin.powerrangerswallpaper.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import alnotec.skin.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    @Rule public final Feed feed = new Feed();

    @Test public void gridModeIsSavedCheckedAndRelaysOut() throws Exception {
        MainActivity main = Feed.startMain();
        RecyclerView grid = Feed.grid(main);
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 25);
        View image = grid.getChildAt(0).findViewById(R.id.image);
        // The default mode gives cells taller than wide, the portrait layout.
        assertTrue(image.getHeight() > image.getWidth());

        MenuItem square = shadowOf(main).getOptionsMenu().findItem(R.id.square);
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, square);
        // Waits until the grid has children and no layout pending, so the new cell sizes have been
        // measured.
        Feed.waitFor(() -> grid.getChildCount() > 0 && !grid.isLayoutRequested());
        assertTrue(square.isChecked());
        // Square mode is saved as 3 under grid_mode.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(main).getInt("grid_mode", -1));
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // Square mode uses the gridSizeLand column count.
        assertEquals(main.getResources().getInteger(R.integer.gridSizeLand), layout.getSpanCount());
        image = grid.getChildAt(0).findViewById(R.id.image);
        assertEquals(image.getWidth(), image.getHeight());
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(0));
        // Each wallpaper takes one column, while position 24, the loading row after 24 wallpapers,
        // spans the whole width.
        assertEquals(layout.getSpanCount(), layout.getSpanSizeLookup().getSpanSize(24));
    }

    @Test public void rotationRebuildsBannerAndRecomputesSpan() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup ads = controller.get().findViewById(R.id.ad_container);
        View banner = ads.getChildAt(0);
        GridLayoutManager layout = (GridLayoutManager) Feed.grid(controller.get()).getLayoutManager();
        // Portrait gives 3 columns here; after +land the same layout manager has 5.
        assertEquals(3, layout.getSpanCount());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(5, layout.getSpanCount());
        assertEquals(1, ads.getChildCount());
        // The container still holds one banner, but it is a new view, so the banner was rebuilt
        // rather than kept.
        assertNotSame(banner, ads.getChildAt(0));
    }
}
