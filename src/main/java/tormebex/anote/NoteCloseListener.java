package tormebex.anote;

import android.view.View;

/**
 * Close button handler; finishes the whole ActivityViewNote.
 */
class NoteCloseListener implements View.OnClickListener 
{
	final ActivityViewNote note;
	
	NoteCloseListener(ActivityViewNote note){
		this.note = note;
	}
	
	@Override
	public void onClick(View v) {
		this.note.finish();
	}	
}
