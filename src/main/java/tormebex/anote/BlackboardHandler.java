/*
 * Bound to the looper of the thread that builds it, this handler has the note adapter redraw on
 * every message, whatever it holds.
 */
package tormebex.anote;

import android.os.Handler;
import android.os.Message;

class BlackboardHandler extends Handler {
    final ActivityBlackboard activity;

    BlackboardHandler(ActivityBlackboard activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.noteAdapter.notifyDataSetChanged();
    }
}
