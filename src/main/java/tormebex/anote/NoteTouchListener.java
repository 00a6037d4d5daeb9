/*
 * Forwards touches on the note layout to the activity's gesture detector, whose result decides
 * whether the view consumes the event.
 */
package tormebex.anote;

import android.view.MotionEvent;
import android.view.View;

class NoteTouchListener implements View.OnTouchListener{
	final ActivityViewNote activity;
	
	NoteTouchListener(ActivityViewNote activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
