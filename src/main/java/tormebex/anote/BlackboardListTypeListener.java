/*
 * Forwards a click on the view it is attached to into toggleListType on the ActivityBlackboard it
 * was built with.
 */
package tormebex.anote;

import android.view.View;

class BlackboardListTypeListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardListTypeListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleListType();
    }
}
