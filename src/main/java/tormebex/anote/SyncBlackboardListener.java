/*
 * Returns to the blackboard. If one is already in the task, CLEAR_TOP closes every screen above it
 * instead of stacking another copy on top.
 */
package tormebex.anote;

import android.content.Intent;
import android.view.View;

class SyncBlackboardListener implements View.OnClickListener {
    final ActivitySync activity;

    SyncBlackboardListener(ActivitySync activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivityBlackboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
