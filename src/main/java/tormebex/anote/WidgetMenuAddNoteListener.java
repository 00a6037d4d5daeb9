/*
 * Opens the note editor in a new task with action "AddNoteFromWidget" and both widget and note ids
 * set to 0. It then finishes the menu so the menu does not stay behind the editor.
 */
package tormebex.anote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WidgetMenuAddNoteListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuAddNoteListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "AddNoteFromWidget");
        bundle.putInt("widget_id", 0);
        bundle.putInt("note_id", 0);

        Intent intent = new Intent(activity, ActivityEditNote.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
