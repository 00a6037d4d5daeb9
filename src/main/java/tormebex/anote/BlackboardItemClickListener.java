/*
 * Handles a tap on a note in the blackboard's grid or list. When the activity was opened for a
 * widget, it hands the picked note to the widget flow; otherwise it opens that note's viewer.
 */
package tormebex.anote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BlackboardItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityBlackboard activity;

    BlackboardItemClickListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // A positive widget id means the blackboard is choosing a note for a widget. A null action
        // saves the choice, "ChangeNote" updates the widget, and any other action does nothing.
        if (activity.widgetId > 0) {
            Note2 note;

            if (activity.isGridView) {
                note = (Note2) activity.notesGrid.getItemAtPosition(position);
            } else {
                note = (Note2) activity.notesList.getItemAtPosition(position);
            }

            if (activity.action == null) {
                activity.saveWidgetNoteAndFinish(note);
            } else if (activity.action.equals("ChangeNote")) {
                activity.updateWidgetAndFinish(note);
            }
        } else {
            Note2 note;

            if (activity.isGridView) {
                note = (Note2) activity.notesGrid.getItemAtPosition(position);
            } else {
                note = (Note2) activity.notesList.getItemAtPosition(position);
            }

            // The viewer gets just the note's id under "note_id", the same key
            // WidgetMenuViewNoteListener uses.
            Bundle bundle = new Bundle();
            bundle.putInt("note_id", note.getId());

            Intent intent = new Intent(activity, ActivityViewNote.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
