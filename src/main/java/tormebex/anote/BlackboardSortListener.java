/*
 * Forwards a click on the view it is attached to into toggleSortOrder on the ActivityBlackboard it
 * was built with.
 */
package tormebex.anote;

import android.view.View;

class BlackboardSortListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardSortListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSortOrder();
    }
}
