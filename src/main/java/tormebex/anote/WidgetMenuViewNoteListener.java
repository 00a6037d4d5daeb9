/*
 * Opens the viewer for the menu's note in a new task, passing only "note_id" as
 * BlackboardItemClickListener does, then closes the menu.
 */
package tormebex.anote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WidgetMenuViewNoteListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuViewNoteListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("note_id", activity.noteId);

        Intent intent = new Intent(activity, ActivityViewNote.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
