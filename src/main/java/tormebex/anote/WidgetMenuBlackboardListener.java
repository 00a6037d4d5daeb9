/*
 * Opens the blackboard as a new task and finishes the widget menu, so pressing back afterwards
 * does not return to the menu.
 */
package tormebex.anote;

import android.content.Intent;
import android.view.View;

class WidgetMenuBlackboardListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuBlackboardListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ActivityBlackboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        activity.finish();
    }
}
