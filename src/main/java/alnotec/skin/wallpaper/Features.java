/*
 * Global feature switches, both on by default and writable at runtime.
 */
package alnotec.skin.wallpaper;

public class Features {

    public static boolean secondaryEnabled = true;
    public static boolean adsEnabled = true;
}
