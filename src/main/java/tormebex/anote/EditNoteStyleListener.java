/*
 * Opens the style picker for a result with request code 0; StyleSelectListener answers with the
 * chosen style number.
 */
package tormebex.anote;

import android.content.Intent;
import android.view.View;

class EditNoteStyleListener implements View.OnClickListener {
    final ActivityEditNote activity;

    EditNoteStyleListener(ActivityEditNote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ActivitySelectStyle.class);
        activity.startActivityForResult(i, 0);
    }
}
