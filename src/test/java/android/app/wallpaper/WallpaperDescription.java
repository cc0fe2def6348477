package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of a later SDK, which SDK 35 lacks;
 * this empty one lets the shadow load.
 */
public final class WallpaperDescription {
}
