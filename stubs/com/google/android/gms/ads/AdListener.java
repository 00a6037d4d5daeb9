// Stand-in for Google Play services' AdListener: the named twin of a_2, whose callbacks it forwards.
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void a() {
        onAdLoaded();
    }

    @Override
    public final void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
