// Stand-in for the ads SDK, which is not served: the two banner sizes the app names.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
