/*
 * Pulls notes from the server into the local NoteDatabase on a background thread. It passes the
 * stored last_sync_server value to NoteService to get a list of note ids, then fetches each note
 * in turn, inserts or updates the local copy and advances the activity's progress dialog. Each
 * response is a Vector whose first element is the status text "1" on success. The stored sync
 * point is advanced only when every fetch succeeds.
 */
package tormebex.anote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import tormebex.anote.data.NoteDatabase;
import tormebex.anote.api.NoteService;

class SyncThread extends Thread{
	final ActivitySync syncActivity;
	final NoteDatabase noteStore;
	
	SyncThread(ActivitySync syncActivity, NoteDatabase noteStore){
		super();
		this.syncActivity = syncActivity;
		this.noteStore = noteStore;
	}
	
	public void run()
	{
		String lastServerSync = this.noteStore.getConfig("last_sync_server");
		// A missing setting is passed on as an empty string rather than null.
		if(lastServerSync == null) { lastServerSync = ""; }
	
		Vector response = NoteService.fetchNotesToSync(this.syncActivity, lastServerSync);
		boolean isError = false;
		
		if(response.size() > 0) {
			if(response.get(0).toString().equals("1")) {
				
				// On success, the second element of the list response holds the note ids to fetch.
				Vector<Integer> ids = (Vector<Integer>)response.get(1);
				
				if(ids.size() > 0){
					// Example: 3 ids give a step of 33.33, so the dialog shows 33, 67 and 100
					// after each note.
					double step = 100.0 / ids.size();
					double progress = 0;
					String lastSync = "";
					
					for(Integer noteId: ids){
						response = NoteService.fetchNote(syncActivity, noteId);
						
						// An empty response for one note is skipped, but progress still advances.
						if(response.size() > 0) {
							if(!response.get(0).toString().equals("1")) {
								this.syncActivity.showMessage(this.syncActivity.getString(R.string.Activity_Sync_MSG_Sync_Error));
								isError = true;
								break;
							}
							
							Note2 note = (Note2)response.get(1);
							Note2 localNote;
							
							// In a note response, the second element is the note and the third its
							// sync stamp; only the last fetched stamp is kept and saved as the new
							// sync point.
							lastSync = response.get(2).toString();
							localNote = this.noteStore.getNoteById(note.getId());

							// A note not found locally is inserted only when it is not deleted.
							if(localNote == null){
								if(note.getDeleted() == 0){
									this.noteStore.insertNote(note);
								}
							}
							else
							{
								// kk reads hour 00 and hour 24 alike as hour 0.
								SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
								
								try
								{
									// A local note without a synchronized date is never overwritten.
									// Otherwise the remote note wins only if it was synchronized later.
									if(localNote.getSynchronizedDate() != null){
										Date localNoteDate = df.parse(localNote.getSynchronizedDate()), remoteNoteDate = df.parse(note.getSynchronizedDate());
										if(remoteNoteDate.getTime() > localNoteDate.getTime()){
											this.noteStore.updateNote(note);
										}
									}
								} 
								catch (ParseException e) {
									this.syncActivity.showMessage(this.syncActivity.getString(R.string.Activity_Sync_MSG_Sync_Error));
									isError = true;
									break;
								}
							}
						}
						
						//Actualizo la barra de progreso
						progress = progress + step;
						this.syncActivity.progressDialog.setProgress((int)Math.round(progress));
						this.syncActivity.uiHandler.sendMessage(this.syncActivity.uiHandler.obtainMessage());
					}
					
					if(!isError)
					{
						// This is skipped after any error, so the next run starts again from the
						// previous sync point.
						this.noteStore.setConfig("last_sync_server", lastSync);
					}
				}
				
				// With no ids, the stored sync point is left unchanged but success is still
				// reported.
				this.syncActivity.progressDialog.dismiss();
				if(!isError)
				{
					this.syncActivity.showMessage(this.syncActivity.getString(R.string.Activity_Sync_MSG_Sync_Ok));
				}					
				this.yield();
			}
			else {
				this.syncActivity.progressDialog.dismiss();
				
				// When the list request fails, the second element is an error code, which
				// AppUtils.getErrorMessage turns into text.
				String errorCode = response.get(1).toString();
				String errorMessage = AppUtils.getErrorMessage(this.syncActivity, errorCode);
				this.syncActivity.showMessage(errorMessage);
			}
		}
	}
}
