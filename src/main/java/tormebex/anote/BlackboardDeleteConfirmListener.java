/*
 * Positive-button handler of the delete dialog: marks the activity's currently selected note as
 * deleted in its store, then reloads the notes.
 */
package tormebex.anote;

import android.content.DialogInterface;

class BlackboardDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardDeleteConfirmListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.noteStore.markDeleted(activity.selectedNoteId);
        activity.loadNotes();
    }
}
