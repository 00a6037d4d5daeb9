// Stand-in for Google Play services' ad listener under its shrunk name, from the callers in this
// app: a() is the "ad loaded" callback, a(int) the "ad failed to load" one. Ads are not rebuilt.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }
}
