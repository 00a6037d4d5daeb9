/*
 * Calls the sync activity's retrieveNotes only for messages whose what is 1; all other messages
 * are ignored.
 */
package tormebex.anote;

import android.os.Handler;
import android.os.Message;

class SyncHandler extends Handler {
	
	final ActivitySync activity;
	
	SyncHandler(ActivitySync activity){
		this.activity = activity;
	}
			
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1)
		{
			this.activity.retrieveNotes();				
		}
	}
}
