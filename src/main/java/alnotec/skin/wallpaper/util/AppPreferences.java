/*
 * Process-wide wrapper over the default SharedPreferences that stores the grid mode and the ad
 * counter.
 */
package alnotec.skin.wallpaper.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static AppPreferences instance;
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first context passed is the one kept; later calls ignore their argument.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if(instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public int getGridMode() {
        // When unset, the grid starts in portrait mode.
        return prefs.getInt("grid_mode", GridModes.MODE_PORTRAIT);
    }

    public void setGridMode(int mode) {
        prefs.edit().putInt("grid_mode", mode).apply();
    }

    public int getAdRequestCount() {
        // Defaults to 1, the counter's starting value in countAndShowAd.
        return prefs.getInt("ad_request_count", 1);
    }

    @SuppressLint("ApplySharedPref")
    public void setAdRequestCount(int count) {
        // commit writes synchronously and returns only when done, unlike the apply in setGridMode.
        prefs.edit().putInt("ad_request_count", count).commit();
    }
}
