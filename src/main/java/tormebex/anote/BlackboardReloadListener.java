package tormebex.anote;

import android.view.View;

class BlackboardReloadListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardReloadListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSync();
    }
}
