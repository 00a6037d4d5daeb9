/*
 * Background loader that appends every note from the store, in the activity's chosen order, to the
 * activity's list, then dismisses the progress dialog. Finally it posts a message so the UI
 * handler redraws the adapter.
 */
package tormebex.anote;

import android.os.Message;

class NoteLoaderThread extends Thread {
    final ActivityBlackboard activity;

    NoteLoaderThread(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.notes.addAll(activity.noteStore.getAllNotes(activity.ascendingOrder));
        activity.progressDialog.dismiss();

        Message newmsg = activity.uiHandler.obtainMessage();
        activity.uiHandler.sendMessage(newmsg);

        Thread.yield();
    }
}
