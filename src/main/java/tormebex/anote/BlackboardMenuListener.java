package tormebex.anote;

import android.view.View;

class BlackboardMenuListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardMenuListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleListType();
    }
}
