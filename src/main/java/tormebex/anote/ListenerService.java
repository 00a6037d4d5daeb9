package tormebex.anote;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import tormebex.anote.data.NoteDatabase;

public class ListenerService
	extends com.google.android.gms.wearable.x
	implements com.google.android.gms.common.api.s, com.google.android.gms.common.api.t{
	private final String pathGetNote = "/get_note";
	private final String actionPrevious = "previous_note";
	private final String actionNext = "next_note";
	com.google.android.gms.common.api.q apiClient;
	/**
	 * This is static, so the position is shared by all instances in the same process.
	 */
	private static int noteOffset = 0;
		
	@Override
	public void onCreate() {
		super.onCreate();
		apiClient = new com.google.android.gms.common.api.r(this)
					.a(com.google.android.gms.wearable.t.l)
					.a((com.google.android.gms.common.api.s)this)
					.a((com.google.android.gms.common.api.t)this)
					.b();
		
		if (!apiClient.i())
		{
			apiClient.e();
		}
	}
	
	@Override
	public void onDestroy() {
		if(apiClient != null && apiClient.i())
		{
			apiClient.g();	
		}
		super.onDestroy();
	}
	
	@Override
	public void a(ConnectionResult arg0) {
		
		
	}
	
	@Override
	public void a(int arg0) {
		
	}
	
	@Override
	public void a(Bundle arg0) {	
		
	}
	
	@Override
	public void a(com.google.android.gms.wearable.o messageEvent) {		
		if (messageEvent.a().equals(this.pathGetNote))
		{
			String action = new String(messageEvent.b());
			
			String id = messageEvent.c();
			
			// Any action other than next_note counts as a step back.
			if(action.equals(this.actionNext))
			{
				ListenerService.noteOffset++;
			}
			else
			{
				ListenerService.noteOffset--;
			}
			
			// A positive offset counts from the DESC end and a negative one from the ASC end. An
			// offset of 0 is read as ASC position 1. For example, two nexts give DESC 2, and one
			// previous from 0 gives ASC 1.
			String sortOrder = (noteOffset >= 0) ? "DESC" : "ASC";
			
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
				// The theme, title and content are joined by tabs, e.g. "3\tTitle\tText".
				String message = "" 
		        		+ note.getTheme() 
		        		+ "\t" + note.getTitle() 
		        		+ "\t" + note.getContent();
				
				new MessageSender(this, this.pathGetNote, message, id).start();				
			}
			else
			{
				// When there is no note at that position, the offset starts over and an empty
				// message is sent.
				ListenerService.noteOffset = 0;
				new MessageSender(this, this.pathGetNote, "", id).start();
			}
			
		}
		else {
			super.a(messageEvent);
		}
	}
}
