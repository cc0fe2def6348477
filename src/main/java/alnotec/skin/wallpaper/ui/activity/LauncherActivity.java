/*
 * Splash screen gated by the ads feature flag. With ads on, it builds a medium rectangle ad in
 * code and reveals the next button once the ad either loads or fails. Tapping next opens the main
 * screen and counts toward an interstitial. With ads off, it goes straight to the main screen.
 */
package alnotec.skin.wallpaper.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vollvozskin.powerrangerswallpaper.R;

import alnotec.skin.wallpaper.AppAlnotecSkin;
import alnotec.skin.wallpaper.Features;
import alnotec.skin.wallpaper.util.Navigator;

/**
 * Splash Screen.
 */
public class LauncherActivity extends AppCompatActivity {
  private View nextButton;
  private AdView adView;

  /**
   * Both outcomes show the button, so an ad that fails to load still lets the user continue.
   */
  private final AdListener adListener = new AdListener() {
    @Override public void onAdLoaded() {
      nextButton.setVisibility(View.VISIBLE);
    }

    @Override public void onAdFailedToLoad(int errorCode) {
      nextButton.setVisibility(View.VISIBLE);
    }
  };

  private void initViews() {
    setContentView(R.layout.activity_launcher);

    nextButton = findViewById(R.id.next);
    // Main is opened first, then the ad counter runs.
    nextButton.setOnClickListener(view -> {
      openMain();
      AppAlnotecSkin.getInstance().countAndShowAd();
    });

    // The ad view is built in code and placed into the layout's container, not inflated from XML.
    adView = new AdView(this);
    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

    ViewGroup container = findViewById(R.id.ad_container);
    container.addView(adView);
    adView.setAdListener(adListener);
    adView.loadAd(new AdRequest.Builder().addTestDevice("xxx").build());
  }

  @SuppressLint("PrivateResource")
  private void openMain() {
    Navigator.startActivity(this, MainActivity.class);
    // Finishing removes the splash from the back stack, so back from the main screen does not
    // return here.
    finish();
    // The fade pair must follow startActivity and finish to apply to this transition.
    overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Switch to screen depending on ads if enabled.
    if (Features.adsEnabled) initViews();
    else openMain();
  }

  @Override protected void onDestroy() {
    // adView stays null when ads are disabled, because initViews never ran.
    if (adView != null) adView.destroy();
    super.onDestroy();
  }
}
