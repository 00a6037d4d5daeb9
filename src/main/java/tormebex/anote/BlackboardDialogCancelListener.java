/*
 * Dialog button handler that cancels the dialog, which, unlike dismiss(), also fires any cancel
 * listener attached to it.
 */
package tormebex.anote;

import android.content.DialogInterface;

class BlackboardDialogCancelListener implements DialogInterface.OnClickListener {
    final ActivityBlackboard activity;

    BlackboardDialogCancelListener(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
