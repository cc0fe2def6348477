/*
 * Main screen with a navigation drawer that swaps home and favorite fragments into one container.
 * It also opens a rating page and an about dialog. A smart banner sits in a bottom container and
 * is rebuilt from scratch on orientation changes, because a smart banner's size follows the screen
 * width. Back first closes the drawer, then asks for exit confirmation when the secondary feature
 * flag is on.
 */
package alnotec.skin.wallpaper.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.Features;
import alnotec.skin.wallpaper.ui.base.BaseActivity;
import alnotec.skin.wallpaper.ui.fragment.FavoriteFragment;
import alnotec.skin.wallpaper.ui.fragment.HomeFragment;
import alnotec.skin.wallpaper.util.Navigator;

/**
 * Main screen which contains navigation menu and main fragments.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
  @BindView(R.id.drawer) DrawerLayout drawer;
  @BindView(R.id.navigation) NavigationView navigation;

  private AdView adView;

  /**
   * The banner becomes visible only after an ad loads, and is hidden on failure so no empty space
   * remains.
   */
  private final AdListener adListener = new AdListener() {
    @Override public void onAdLoaded() {
      adView.setVisibility(View.VISIBLE);
    }

    @Override public void onAdFailedToLoad(int errorCode) {
      adView.setVisibility(View.GONE);
    }
  };

  private void setupFragment(Bundle savedInstanceState) {
    // A new HomeFragment is added only on first creation, since after recreation the fragment
    // manager restores the previous one itself.
    if (savedInstanceState == null) { showFragment(new HomeFragment()); }
    else getSupportFragmentManager().findFragmentById(R.id.fragment);
  }

  /**
   * replace swaps out whatever fragment currently fills the container.
   */
  private void showFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
      .replace(R.id.fragment, fragment)
      .commit();
  }

  private void createAdView() {
    RelativeLayout root = findViewById(R.id.ad_container);
    // The old banner is removed and destroyed before a new one is built, so the container holds
    // at most one.
    root.removeView(adView);
    if (adView != null) adView.destroy();
    // Each new banner gets the shared listener and a fresh load request before it is attached.
    adView = new AdView(this);
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    adView.setAdListener(adListener);
    adView.loadAd(new AdRequest.Builder().addTestDevice("xxx").build());
    root.addView(adView);
  }

  /**
   * The arguments are ignored: the toolbar always gets the menu icon, which opens the drawer. The
   * drawer item listener is registered here as well.
   */
  @Override protected void setToolbar(int navigationIcon, View.OnClickListener listener) {
    // Control drawer.
    super.setToolbar(R.drawable.ic_menu, view -> drawer.openDrawer(Gravity.START));
    // Setup item menu listener.
    navigation.setNavigationItemSelectedListener(this);
  }

  @Override protected int getLayoutRes() {
    return R.layout.activity_main;
  }

  /**
   * Requests a new ad into the current banner and does nothing before createAdView has run.
   */
  public void reloadAd() {
    if (adView != null) adView.loadAd(new AdRequest.Builder().addTestDevice("xxx").build());
  }

  @Override public void onBackPressed() {
    if (drawer.isDrawerOpen(Gravity.START)) {
      drawer.closeDrawer(Gravity.START);
    } else if (Features.secondaryEnabled) {
      // The activity finishes only on the positive choice.
      new MaterialDialog.Builder(this)
        .title(R.string.action_exit)
        .content(R.string.notif_want_to_exit)
        .positiveText(R.string.action_yes)
        .negativeText(R.string.action_no)
        .onPositive((dialog, which) -> {
          dialog.dismiss();
          finish();
        })
        .show();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    int orientation = newConfig.orientation;
    // Only landscape and portrait trigger a rebuild, so the banner is resized for the new width.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
      createAdView();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title starts as the first drawer item, to match the HomeFragment shown first.
    setTitle(navigation.getMenu().getItem(0).getTitle());
    setupFragment(savedInstanceState);
    createAdView();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override protected void onDestroy() {
    adView.destroy();
    super.onDestroy();
  }

  @Override public boolean onNavigationItemSelected(MenuItem item) {
    drawer.closeDrawer(Gravity.START);
    switch (item.getItemId()) {
      case R.id.home:
      case R.id.favorite:
        // Tapping the already checked item does nothing, so the current fragment is not rebuilt.
        if (!item.isChecked()) {
          item.setChecked(true);
          setTitle(item.getTitle());
          showFragment(item.getItemId() == R.id.home ? new HomeFragment() : new FavoriteFragment());
        }
        break;
      case R.id.rate:
        Navigator.openInPlayStore(this);
        break;
      case R.id.about:
        new MaterialDialog.Builder(this)
            .iconRes(R.mipmap.ic_launcher)
            .title(Html.fromHtml(getString(R.string.app_name) + String.format("<br/><small>%s</small>", "Version 1.0")))
            .content(R.string.notif_about_app)
            .positiveText(R.string.action_ok)
            .show();
        break;
    }
    // Every selection is reported as handled, including ids that match no case.
    return true;
  }
}
