/*
 * Shows the ad container once an ad has loaded. When loading fails it sets the container to GONE,
 * so a failed ad takes no space in the note editor.
 */
package tormebex.anote;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class EditNoteAdListener extends AdListener {
    final ActivityEditNote activity;
    final LinearLayout adContainer;

    EditNoteAdListener(ActivityEditNote activity, LinearLayout adContainer) {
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
