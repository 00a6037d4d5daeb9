/*
 * Click handler that asks the blackboard activity to open the editor for a brand-new note.
 */
package tormebex.anote;

import android.view.View;

class BlackboardAddListener implements View.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardAddListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNewNoteEditor();
    }
}
