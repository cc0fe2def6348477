/*
 * Application subclass that publishes itself through a static field so other code can reach the
 * application context, and sets up interstitial ads once per process. An interstitial is loaded at
 * start and reloaded each time one is closed. countAndShowAd decides when to show it, using a
 * counter that onCreate reads from AppPreferences and that each call writes back. Low-memory and
 * trim callbacks are passed on to Glide's in-memory cache.
 */
package alnotec.skin.wallpaper;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import alnotec.skin.wallpaper.util.AppPreferences;

public class AppAlnotecSkin extends Application {

    /**
     * Null until onCreate runs, so before that getAppContext throws NullPointerException and
     * getInstance returns null.
     */
    private static AppAlnotecSkin instance;

    private InterstitialAd interstitialAd;
    private AppPreferences prefs;

    private int adRequestCount;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppAlnotecSkin getInstance() {
        return instance;
    }

    private void initAds() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("xxx").build();

        interstitialAd.loadAd(adRequest);
        // adListener is a field initializer, so it already exists when onCreate calls this method.
        interstitialAd.setAdListener(adListener);
    }
    
    // Loads the next interstitial once the current one is done
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    };

    // Shows the interstitial on every third call and stores the counter
    public void countAndShowAd() {
        // The counter cycles through 1, 2, 3. From a stored 1, the first call goes to 2 and the
        // second to 3, and the third shows the ad and resets to 1. The reset happens even when no
        // ad is loaded, so that turn is lost.
        if (adRequestCount == 3) { 
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            adRequestCount = 1;
        } else {
            adRequestCount++;
        }
        prefs.setAdRequestCount(adRequestCount);
    }

    public void showAdIfReady() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so anything that calls getAppContext during the rest of startup finds it.
        instance = this;
        prefs = AppPreferences.getInstance(this);
        adRequestCount = prefs.getAdRequestCount();

        initAds();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }
}
