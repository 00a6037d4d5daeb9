package tormebex.anote;

import android.view.View;

class BlackboardSearchListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardSearchListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSortOrder();
    }
}
