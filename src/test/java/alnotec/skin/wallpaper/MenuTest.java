/*
 * Robolectric tests of the navigation drawer and back handling on the main screen: the rate row's
 * store link with its web fallback, the about dialog, and back closing the drawer before an exit
 * dialog. Features.secondaryEnabled is a static switch that one test turns off, so restore sets it
 * back after each test for the tests that follow in the same JVM.
 */
package alnotec.skin.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.internal.NavigationMenuItemView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vollvozskin.powerrangerswallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

import alnotec.skin.wallpaper.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule public final Feed feed = new Feed();
    private MainActivity main;

    @Before public void start() {
        main = Feed.startMain();
    }

    @After public void restore() {
        Features.secondaryEnabled = true;
    }

    /**
     * Calls the selection callback directly, without going through the drawer's views.
     */
    private void select(int id) {
        main.onNavigationItemSelected(main.<NavigationView>findViewById(R.id.navigation).getMenu().findItem(id));
    }

    /** Taps a row of the drawer's menu, as a finger does. */
    private void tap(int id) {
        NavigationView navigation = main.findViewById(R.id.navigation);
        // The NavigationView's first child is the RecyclerView of its menu rows; only
        // NavigationMenuItemView rows carry item data to match the id against.
        RecyclerView rows = (RecyclerView) navigation.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof NavigationMenuItemView
                    && ((NavigationMenuItemView) rows.getChildAt(i)).getItemData().getItemId() == id) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    @Test public void rateOpensStoreElseWebPageAndHomeStaysChecked() {
        tap(R.id.rate);
        // Rate does not take the checked state away from home.
        assertTrue(main.<NavigationView>findViewById(R.id.navigation).getMenu().findItem(R.id.home).isChecked());
        // Without activity checks, the first intent, the store link, is recorded as started.
        assertEquals("market://details?id=com.example.wallpaper", shadowOf(main).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.example.wallpaper";
        // With activity checks on, starting an intent that no activity resolves fails, so the
        // store link now fails and the app falls back to the web address, the only one given a
        // resolver below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)),
                ShadowResolveInfo.newResolveInfo("Browser", "org.example.browser", "org.example.browser.Main"));
        tap(R.id.rate);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test public void aboutShowsAppNameVersionAndText() {
        select(R.id.about);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Wallpapers\nVersion 1.0", dialog.getTitleView().getText().toString());
        assertEquals(main.getString(R.string.notif_about_app), dialog.getContentView().getText().toString());
    }

    @Test public void backClosesDrawerThenExitDialogFinishes() {
        DrawerLayout drawer = main.findViewById(R.id.drawer);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, the first back closes it and the activity keeps running.
        main.onBackPressed();
        Feed.settle(drawer, false);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        // The second back, with the drawer shut, shows the exit dialog, whose positive button
        // finishes the activity.
        main.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.notif_want_to_exit), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test public void backWithoutSecondaryFinishesAtOnce() {
        // With secondary features off, back finishes at once and no dialog is shown.
        Features.secondaryEnabled = false;
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
