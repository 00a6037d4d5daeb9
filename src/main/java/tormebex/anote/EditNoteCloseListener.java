/*
 * Closes the note editor without saving anything, by finishing the activity.
 */
package tormebex.anote;

import android.view.View;

class EditNoteCloseListener implements View.OnClickListener {
    final ActivityEditNote activity;

    EditNoteCloseListener(ActivityEditNote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
