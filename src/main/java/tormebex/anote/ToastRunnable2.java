/*
 * Wraps a toast for the register screen in a Runnable, so it can be queued onto the main thread,
 * for example with runOnUiThread, from a background thread.
 */
package tormebex.anote;

import android.widget.Toast;

class ToastRunnable2 implements Runnable {
    final ActivityRegister activity;
    final String message;

    ToastRunnable2(ActivityRegister activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
