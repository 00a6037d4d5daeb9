/*
 * Forwards a click on the view it is attached to into openCredits on the ActivityBlackboard it was
 * built with.
 */
package tormebex.anote;

import android.view.View;

class BlackboardCreditsListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardCreditsListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCredits();
    }
}
