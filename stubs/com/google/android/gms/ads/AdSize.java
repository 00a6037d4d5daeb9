// Stand-in for Google Play services' AdSize: BANNER is the size the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * BANNER carries no width or height here, unlike the library's 320×50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
