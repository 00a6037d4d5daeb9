/*
 * Answers wearable messages on the /get_note path by stepping through stored notes one at a time
 * and replying with the selected note. A class-wide offset counts the requests: its sign picks the
 * sort order and its magnitude the position passed to NoteDatabase.getNoteAt. onCreate builds and
 * connects a Google API client, and onDestroy disconnects it. Each reply goes back to the sending
 * node through a MessageSender thread.
 */
package tormebex.anote;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import tormebex.anote.data.NoteDatabase;

public class ListenerService
	extends WearableListenerService
	implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	private final String pathGetNote = "/get_note";
	private final String actionPrevious = "previous_note";
	private final String actionNext = "next_note";
	GoogleApiClient apiClient;
	/**
	 * The offset is static, so it survives between messages and is shared by every instance of the
	 * service.
	 */
	private static int noteOffset = 0;
		
	@Override
	public void onCreate() {
		super.onCreate();
		apiClient = new GoogleApiClient.Builder(this)
					.addApi(Wearable.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();
		
		if (!apiClient.isConnected())
		{
			apiClient.connect();
		}
	}
	
	@Override
	public void onDestroy() {
		if(apiClient != null && apiClient.isConnected())
		{
			apiClient.disconnect();	
		}
		super.onDestroy();
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		
		
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {	
		
	}
	
	@Override
	public void onMessageReceived(MessageEvent messageEvent) {		
		if (messageEvent.getPath().equals(this.pathGetNote))
		{
			String action = new String(messageEvent.getData());
			
			String id = messageEvent.getSourceNodeId();
			
			// Only next_note moves forward; any other payload, previous_note included, moves back.
			if(action.equals(this.actionNext))
			{
				ListenerService.noteOffset++;
			}
			else
			{
				ListenerService.noteOffset--;
			}
			
			String sortOrder = (noteOffset >= 0) ? "DESC" : "ASC";
			
			// Example: an offset of 2 asks for position 2 in DESC order, -2 asks for position 2 in
			// ASC order, and 0 is read as position 1 in ASC order.
			int offset = Math.abs(noteOffset);
			
			if (offset == 0) 
			{ 
				offset = 1; 
				sortOrder = "ASC"; 
			}
			
			NoteDatabase noteStore = new NoteDatabase(this.getApplicationContext());
			Note2 note = noteStore.getNoteAt(offset, sortOrder);
			
			if(note != null)
			{
				// The reply is the theme number, title and content joined by tabs.
				String message = "" 
		        		+ note.getTheme() 
		        		+ "\t" + note.getTitle() 
		        		+ "\t" + note.getContent();
				
				new MessageSender(this, this.pathGetNote, message, id).start();				
			}
			else
			{
				// When no note exists at that position, the offset resets to 0 and the reply is
				// empty.
				ListenerService.noteOffset = 0;
				new MessageSender(this, this.pathGetNote, "", id).start();
			}
			
		}
		else {
			super.onMessageReceived(messageEvent);
		}
	}
}
