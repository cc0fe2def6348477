/*
 * Robolectric tests of the home grid against the Feed server: the first page with its loading row,
 * the next page at the end of the grid, failed loads, reading the cached feed offline, and the
 * refresh menu item. Feed.feedRequests counts the /feed.json requests, which shows whether a
 * scroll or a refresh fetched again.
 */
package alnotec.skin.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.vollvozskin.powerrangerswallpaper.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alnotec.skin.wallpaper.ui.activity.MainActivity;
import alnotec.skin.wallpaper.ui.holder.HolderWall;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    @Rule public final Feed feed = new Feed();

    private RecyclerView loadHome() throws Exception {
        RecyclerView grid = Feed.grid(Feed.startMain());
        // 24 wallpapers and, as 24 is more than sizeLimitResult (20), the loading row.
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 25);
        return grid;
    }

    @Test public void homeShowsFeedAsGridAndStopsAfterNextPage() throws Exception {
        RecyclerView grid = loadHome();
        assertEquals(25, grid.getAdapter().getItemCount());
        View cell = grid.getChildAt(0);
        assertTrue(grid.getChildViewHolder(cell) instanceof HolderWall);
        ImageView favorite = cell.findViewById(R.id.favorite);
        assertEquals(R.drawable.ic_favorite_border, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        // Two cells sharing a top show that the grid lays them side by side in one row.
        assertEquals(cell.getTop(), grid.getChildAt(1).getTop());

        Feed.scrollToEnd(grid);
        // The second fetch ends paging: the loading row is dropped and 24 items remain.
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 24);
        assertEquals(2, Feed.feedRequests.get());
        assertEquals(24, grid.getAdapter().getItemCount());
        Feed.scrollToEnd(grid);
        // Nothing can end this wait, so it runs the full ten seconds to give any further fetch
        // time to happen.
        Feed.waitFor(() -> false);
        assertEquals(2, Feed.feedRequests.get());
    }

    @Test public void failedLoadShowsEmptyIconAndSnackbar() throws Exception {
        feed.server.shutdown();
        MainActivity main = Feed.startMain();
        RecyclerView grid = Feed.grid(main);
        Feed.waitFor(() -> main.findViewById(android.support.design.R.id.snackbar_text) != null);
        ImageView empty = grid.getChildAt(0).findViewById(R.id.image);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(R.drawable.ic_thumb, shadowOf(empty.getDrawable()).getCreatedFromResId());
        TextView snackbar = main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Can't connect right now", snackbar.getText().toString());
    }

    @Test public void failedFirstPageLoadsNoMoreFromShortGrid() throws Exception {
        // Every request, feed or image, gets a 500, so the first page fails.
        feed.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        RecyclerView grid = Feed.grid(Feed.startMain());
        Feed.waitFor(() -> grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.image).getVisibility() == View.VISIBLE);
        // Only the empty row shows, so the grid cannot scroll up when a drag comes to rest.
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 200, then move and up at y 50, drags the finger 150 pixels upward, a
            // scroll toward the end, with each event 100 ms after the one before.
            grid.dispatchTouchEvent(MotionEvent.obtain(time, time += 100, action, 100, action == MotionEvent.ACTION_DOWN ? 200 : 50, 0));
        }
        Feed.waitFor(() -> feed.server.getRequestCount() > 1);
        // Only the first, failed request was made, so the drag did not start a next-page load.
        assertEquals(1, feed.server.getRequestCount());
    }

    @Test public void offlineServesCachedFeed() throws Exception {
        loadHome();
        feed.server.shutdown();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the server down and no active network, 25 items can come only from the cached copy
        // of the first load, which its Date header already makes two days old.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        RecyclerView grid = Feed.grid(Feed.startMain());
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 25);
        assertEquals(25, grid.getAdapter().getItemCount());
    }

    @Test public void refreshReloadsFirstPageWithEndlessLoadingOn() throws Exception {
        RecyclerView grid = loadHome();
        Feed.scrollToEnd(grid);
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 24);

        MainActivity main = (MainActivity) grid.getContext();
        // Refresh clears the grid at once to its single loading row, then fetches the first page
        // again, the third feed request.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(main).getOptionsMenu().findItem(R.id.refresh));
        assertEquals(1, grid.getAdapter().getItemCount());
        Feed.waitFor(() -> grid.getAdapter().getItemCount() == 25);
        assertEquals(3, Feed.feedRequests.get());
        Feed.scrollToEnd(grid);
        // Endless loading is back on after refresh: scrolling to the end makes a fourth request,
        // where a second scroll before refresh made none.
        Feed.waitFor(() -> Feed.feedRequests.get() == 4);
        assertEquals(4, Feed.feedRequests.get());
    }
}
