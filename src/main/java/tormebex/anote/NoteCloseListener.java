/*
 * Closes the note viewer when the close image is tapped, by finishing the activity it was built
 * with.
 */
package tormebex.anote;

import android.view.View;

class NoteCloseListener implements View.OnClickListener 
{
	final ActivityViewNote activity;
	
	NoteCloseListener(ActivityViewNote activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}	
}
