package alnotec.skin.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.vollvozskin.powerrangerswallpaper.R;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import alnotec.skin.wallpaper.data.DbProvider;
import alnotec.skin.wallpaper.data.RetrofitProvider;
import alnotec.skin.wallpaper.ui.activity.MainActivity;
import alnotec.skin.wallpaper.util.AppPreferences;
import okhttp3.internal.http.HttpDate;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * A test's feed server on this machine, which the app is pointed at, and helpers to wait on it.
 * After each test it stops the server and clears the app's process-wide singletons (preferences,
 * database, HTTP service, Glide): Robolectric builds a new application for every test in one JVM,
 * and the next one must start as a new process would.
 */
public final class Feed extends ExternalResource {
    private static final int COUNT = 24;

    /** How many times /feed.json was asked for in this test. */
    public static final AtomicInteger feedRequests = new AtomicInteger();

    /**
     * Serves /feed.json with 24 wallpapers {id, url}, more than sizeLimitResult, and a real PNG at
     * every other path. The feed is dated two days back, so a cached copy is past its day at once.
     */
    public final MockWebServer server = new MockWebServer();

    @Override protected void before() throws Throwable {
        feedRequests.set(0);
        byte[] png = Files.readAllBytes(Paths.get("stubs/feed/images/01.png"));
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/feed.json")) {
                    return new MockResponse().setBody(new Buffer().write(png));
                }
                feedRequests.incrementAndGet();
                StringBuilder json = new StringBuilder("[");
                for (int i = 1; i <= COUNT; i++) {
                    json.append(i > 1 ? "," : "").append("{\"id\":").append(i)
                            .append(",\"url\":\"").append(server.url("/" + i + ".png")).append("\"}");
                }
                return new MockResponse().setBody(json.append("]").toString())
                        .addHeader("Date", HttpDate.format(new Date(System.currentTimeMillis() - 2 * 86_400_000L)));
            }
        });
        server.start();
        System.setProperty("wallpaper.feed.url", server.url("/feed.json").toString());
    }

    @Override protected void after() {
        try {
            server.shutdown();
            clear(AppPreferences.class, "instance");
            clear(DbProvider.class, "database");
            clear(RetrofitProvider.class, "service");
            clear(Glide.class, "glide");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper's clock on, while other threads answer, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the drawer's slide on by hand, as nothing draws here, until it is open or closed. */
    public static void settle(DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 20 && drawer.isDrawerOpen(Gravity.START) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /** Taps the toolbar's navigation button. */
    public static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Scrolls the grid to its last row and lets it come to rest. */
    public static void scrollToEnd(RecyclerView grid) throws InterruptedException {
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitFor(() -> grid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !grid.canScrollVertically(1));
    }

    public static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.recycler);
    }
}
