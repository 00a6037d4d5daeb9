/*
 * Forwards a click on the view it is attached to into openSync on the ActivityBlackboard it was
 * built with.
 */
package tormebex.anote;

import android.view.View;

class BlackboardSyncListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardSyncListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSync();
    }
}
