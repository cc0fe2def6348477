/*
 * Robolectric tests of the launch path: the splash screen's Next button opening the main screen
 * with home, the drawer, the hidden banner and the refresh item, and the splash passing straight
 * to main when ads are turned off.
 */
package alnotec.skin.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.vollvozskin.powerrangerswallpaper.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import alnotec.skin.wallpaper.ui.activity.LauncherActivity;
import alnotec.skin.wallpaper.ui.activity.MainActivity;
import alnotec.skin.wallpaper.ui.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public final Feed feed = new Feed();

    @Test public void splashNextOpensHomeScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View next = launcher.findViewById(R.id.next);
        // The stand-in banner never fills: its failure callback reveals Next.
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The press went through the ad counter, whose first count in a fresh process stores 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(launcher).getInt("ad_request_count", 0));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity main = controller.get();
        // Idles the main looper so posted work, such as showing the home fragment, has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", main.getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        // The toolbar's navigation icon opens the drawer.
        Feed.clickNavigation(toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        Feed.settle(drawer, true);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        View banner = ((android.view.ViewGroup) main.findViewById(R.id.ad_container)).getChildAt(0);
        // The banner is GONE, so it takes no layout space.
        assertEquals(View.GONE, banner.getVisibility());
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.refresh));
    }

    @Test public void withoutAdsSplashOpensMainAtOnce() {
        // With ads off, setup alone starts MainActivity and finishes the splash, with no press on
        // Next.
        Features.adsEnabled = false;
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
            assertTrue(launcher.isFinishing());
        } finally {
            // Restored in finally, so a failed assertion cannot leave ads off for later tests in
            // this JVM.
            Features.adsEnabled = true;
        }
    }
}
