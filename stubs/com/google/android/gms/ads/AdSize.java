// Stand-in for Google Play services' AdSize: a is the banner size the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
