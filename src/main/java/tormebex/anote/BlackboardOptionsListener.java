package tormebex.anote;

import android.view.View;

class BlackboardOptionsListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardOptionsListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCredits();
    }
}
