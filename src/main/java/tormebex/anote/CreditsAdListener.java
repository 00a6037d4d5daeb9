/*
 * Shows the ad container once an ad has loaded. When loading fails it sets the container to GONE,
 * so a failed ad takes no space on the credits screen.
 */
package tormebex.anote;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class CreditsAdListener extends AdListener {
    final ActivityCredits activity;
    final LinearLayout adContainer;

    CreditsAdListener(ActivityCredits activity, LinearLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        adContainer.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adContainer.setVisibility(LinearLayout.GONE);
    }
}
