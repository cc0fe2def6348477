/*
 * Converts between the four stored grid modes and the view ids that represent them. It also picks
 * a column count for a mode from integer resources.
 */
package alnotec.skin.wallpaper.util;

import android.content.res.Resources;

import com.vollvozskin.powerrangerswallpaper.R;

public class GridModes {
    
    public static final int MODE_STRETCH = 0;
    public static final int MODE_PORTRAIT = 1;
    public static final int MODE_LANDSCAPE = 2;
    public static final int MODE_SQUARE = 3;
    
    public static int modeToId(int mode) {
        switch (mode) {
            case MODE_STRETCH:
                return R.id.stretch;
            case MODE_LANDSCAPE:
                return R.id.landscape;
            case MODE_SQUARE:
                return R.id.square;
            // Any unknown mode, including an out-of-range stored value, maps to the portrait id.
            default:
                return R.id.portrait;
        }
    }
    
    public static int idToMode(int id) {
        switch (id) {
            case R.id.stretch:
                return MODE_STRETCH;
            case R.id.landscape:
                return MODE_LANDSCAPE;
            case R.id.square:
                return MODE_SQUARE;
            // Unrecognised ids fall back to portrait, the same default that AppPreferences uses.
            default:
                return MODE_PORTRAIT;
        }
    }

    public static int getGridSpan(Resources resources, int mode) {
        int spanId;
        switch (mode) {
            case MODE_STRETCH:
                spanId = R.integer.gridSizeStretch;
                break;
            case MODE_PORTRAIT:
                spanId = R.integer.gridSizePort;
                break;
            // Landscape, square and any unknown mode share gridSizeLand, so only stretch and
            // portrait have spans of their own.
            default:
                spanId = R.integer.gridSizeLand;
                break;
        }
        return resources.getInteger(spanId);
    }
}
