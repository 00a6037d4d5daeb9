/*
 * Switches from registration to the sync screen. If one is already in the task, CLEAR_TOP closes
 * the screens above it rather than stacking another copy.
 */
package tormebex.anote;

import android.content.Intent;
import android.view.View;

class RegisterSyncListener implements View.OnClickListener {
    final ActivityRegister activity;

    RegisterSyncListener(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ActivitySync.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
