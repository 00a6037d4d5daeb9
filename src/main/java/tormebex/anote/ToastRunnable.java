/*
 * Shows a short toast with the given text; run() needs a thread with a Looper, such as the main
 * thread.
 */
package tormebex.anote;

import android.widget.Toast;

class ToastRunnable implements Runnable
{
	final ActivitySync activity;
	final String message;
	
	ToastRunnable(ActivitySync activity, String message){
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public void run() {
		Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
	}	
}
