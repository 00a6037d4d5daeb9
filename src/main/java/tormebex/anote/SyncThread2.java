/*
 * Runs on a background thread and sends each note in the given vector to NoteService in order. It
 * saves the returned synchronized date of each stored note through NoteDatabase and moves the
 * activity's progress dialog forward after each note. It dismisses the dialog when the loop ends.
 * Only if no note aborted the run, it stores the current time as the device's last-sync time and
 * sends a what=1 message to the activity's handler.
 */
package tormebex.anote;

import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import tormebex.anote.data.NoteDatabase;
import tormebex.anote.api.NoteService;

class SyncThread2 extends Thread
{
	final ActivitySync activity;
	final Vector notes;
	final NoteDatabase noteDatabase;
	
	SyncThread2(ActivitySync activity, Vector notes, NoteDatabase noteDatabase)
	{
		this.activity = activity;
		this.notes = notes;
		this.noteDatabase = noteDatabase;
	}
    
	@Override
	public void run()
    {
        int error = 0;
		// Each note adds an equal share of 100. With 3 notes the step is 33.33…, so the dialog
		// shows 33, 67 and then 100 after rounding. An empty vector gives Infinity here, but the
		// loop never runs.
		double step = 100.0/notes.size();
		double progress = 0;
		Vector result;
		for(Object item : notes)
		{
			result = NoteService.syncNote(activity, (Note2)item);
			
			String status = result.get(0).toString();
			
			// A status of "1" means the note was stored, and result[1] is its new synchronized date.
			// "2" skips the note. Anything else aborts the whole run.
			if(status.equals("1"))
			{
				((Note2)item).setSynchronizedDate(result.get(1).toString());
				noteDatabase.markSynchronized(((Note2)item));
			}
			else if(!status.equals("2"))
			{
				activity.showMessage(AppUtils.getErrorMessage(activity, result.get(1).toString()));
				error = 1;
				break;
			}
			
			progress = progress+step;
			activity.progressDialog.setProgress((int)Math.round(progress));
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage());
		}
		
		activity.progressDialog.dismiss();
		
		if(error == 0)
		{
			Date d = new Date();
			SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			noteDatabase.setConfig(noteDatabase.lastSyncDeviceKey, dateFormatter.format(d));
			Message msg = new Message();
			msg.what = 1;
			activity.uiHandler.sendMessage(msg);
		}
		
        this.yield();
	}
}
