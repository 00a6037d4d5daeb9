/*
 * Opens the blackboard with action "ChangeNote" plus the menu's widget and note ids. When a note
 * is tapped with a positive widget id and this action, BlackboardItemClickListener calls
 * updateWidgetAndFinish. The menu finishes right after.
 */
package tormebex.anote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WidgetMenuChangeNoteListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuChangeNoteListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "ChangeNote");
        bundle.putInt("widget_id", activity.widgetId);
        bundle.putInt("note_id", activity.noteId);

        Intent intent = new Intent(activity, ActivityBlackboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
