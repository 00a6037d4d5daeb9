/*
 * Saves the editor's contents: a positive note id updates that existing note, while zero or a
 * negative id creates a new note.
 */
package tormebex.anote;

import android.view.View;

class EditNoteSaveListener implements View.OnClickListener {
    final ActivityEditNote activity;

    EditNoteSaveListener(ActivityEditNote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.noteId > 0) {
            activity.saveEditedNote();
        } else {
            activity.saveNewNote();
        }
    }
}
