/*
 * Turns gestures on the note viewer into navigation. A double tap opens the note in
 * ActivityEditNote, and a fling moves to another note in the activity's noteIds list. It works by
 * writing the activity's currentIndex, noteId and view fields directly, then calling showNote to
 * redraw.
 */
package tormebex.anote;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

class NoteGestureListener extends GestureDetector.SimpleOnGestureListener
											implements GestureDetector.OnDoubleTapListener
{
	final ActivityViewNote activity;
	
	NoteGestureListener(ActivityViewNote activity){
		super();
		this.activity = activity;
	}
	
	/**
	 * Passes the current note id under note_id with the action EditNoteFromWidget, then finishes
	 * the viewer so it does not remain beneath the editor.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		Bundle bundle = new Bundle();
	    bundle.putString("action", "EditNoteFromWidget");
	    bundle.putInt("note_id", this.activity.noteId);
	    
       	Intent intent = new Intent(this.activity, ActivityEditNote.class); 
       	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       	intent.putExtras(bundle); 
       	this.activity.startActivity(intent);
       	this.activity.finish();
       	return true;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
		
	/**
	 * Returning true reports the press as handled, so the touch listener keeps receiving the rest
	 * of the gesture and flings and double taps can be detected.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		// A fresh copy of the layout is inflated on every fling, even when no direction matches.
		// The activity's view fields are pointed at it before showNote writes into them.
		View lytNote = this.activity.getLayoutInflater().inflate(R.layout.lyt_view_note, null, false);
		
		//Obtengo las referencias a los controles de la UI
		this.activity.titleView = (TextView)lytNote.findViewById(R.id.lblTitle);
		this.activity.contentView = (TextView)lytNote.findViewById(R.id.lblContent);
		this.activity.closeButton = (ImageView)lytNote.findViewById(R.id.btnClose);
		
		lytNote.setOnTouchListener(this.activity.touchListener);
		
		// A swipe counts when it moves more than 40 pixels and is faster than 100 pixels per
		// second on that axis; horizontal swipes are tested first. Left goes to the next note,
		// right to the previous, down to the first and up to the last.
		if (e1.getX() - e2.getX() > 40.0f && Math.abs(velocityX) > 100.0f) {
			this.activity.currentIndex++;			
			lytNote.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_right));
		} else if (e2.getX() - e1.getX() > 40.0f && Math.abs(velocityX) > 100.0f) {
			this.activity.currentIndex--;
			lytNote.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_left));
		}
		else if (e2.getY() - e1.getY() > 40.0f && Math.abs(velocityY) > 100.0f) {
			this.activity.currentIndex = 0;
			lytNote.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_up));
		}
		else if (e1.getY() - e2.getY() > 40.0f && Math.abs(velocityY) > 100.0f) {
			this.activity.currentIndex = this.activity.noteIds.size() -1;
			lytNote.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_bottom));
		}
		
		// The index wraps around: with 5 ids, index 4 plus 1 becomes 0, and index 0 minus 1
		// becomes 4.
		if (this.activity.currentIndex > this.activity.noteIds.size() - 1) { this.activity.currentIndex = 0; }
		if (this.activity.currentIndex < 0) { this.activity.currentIndex = this.activity.noteIds.size() - 1; }

		// The new layout must be the content view before showNote runs, because applyTheme finds
		// the header and body through the activity's findViewById.
		this.activity.setContentView(lytNote);
	    
		
		this.activity.noteId = (Integer) this.activity.noteIds.get(this.activity.currentIndex);		
		this.activity.showNote();
	    
		return true;				
	}
}
