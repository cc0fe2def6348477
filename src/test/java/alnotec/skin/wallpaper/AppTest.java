/*
 * Robolectric tests of the application object: its ad counter, kept in default shared preferences
 * under ad_request_count, and its memory callbacks, which empty Glide's bitmap pool.
 */
package alnotec.skin.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final AppAlnotecSkin app = (AppAlnotecSkin) RuntimeEnvironment.getApplication();

    @Rule public final Feed feed = new Feed();

    @Test public void everyThirdCountResetsIsSavedAndReadBackAtStart() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Starting from a fresh process, four countAndShowAd calls store 2, 3, 1, 2, so a stored 3
        // is always followed by 1.
        for (int expected : new int[] {2, 3, 1, 2}) {
            app.countAndShowAd();
            assertEquals(expected, prefs.getInt("ad_request_count", 0));
        }
        // showAdIfReady leaves the stored count at 2.
        app.showAdIfReady();
        assertEquals(2, prefs.getInt("ad_request_count", 0));

        // The count written straight to preferences must be read back by onCreate: the next call
        // wraps 3 to 1, where the 2 from the loop would have become 3.
        prefs.edit().putInt("ad_request_count", 3).commit();
        app.onCreate();
        app.countAndShowAd();
        assertEquals(1, prefs.getInt("ad_request_count", 0));
    }

    @Test public void memoryCallbacksEmptyGlideBitmapPool() {
        BitmapPool pool = Glide.get(app).getBitmapPool();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        pool.put(bitmap);
        // The pool hands back the very bitmap it was given, so it does hold bitmaps before the
        // callbacks are tried.
        assertSame(bitmap, pool.get(8, 8, Bitmap.Config.ARGB_8888));

        pool.put(bitmap);
        app.onLowMemory();
        assertNull(pool.get(8, 8, Bitmap.Config.ARGB_8888));

        pool.put(bitmap);
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertNull(pool.get(8, 8, Bitmap.Config.ARGB_8888));
    }
}
