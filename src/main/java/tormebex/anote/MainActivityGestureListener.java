/*
 * Turns horizontal flings on the watch screen into a note request: it sets the action name and
 * slide-in animation on MainActivity, then calls refreshNote so the activity uses both.
 */
package tormebex.anote;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A left fling asks the phone for the next note and a right fling for the previous one.
 */
class MainActivityGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    MainActivityGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling needs more than 40 pixels of travel and more than 100 pixels per second. For
        // example, x going from 200 to 150 at -300 px/s passes both checks as a leftward fling.
        if (e1.getX() - e2.getX() > 40.0f && Math.abs(velocityX) > 100.0f) {
            activity.noteAction = "next_note";
            activity.animResId = R.anim.slide_in_right;
        } else if (e2.getX() - e1.getX() > 40.0f && Math.abs(velocityX) > 100.0f) {
            activity.noteAction = "previous_note";
            activity.animResId = R.anim.slide_in_left;
        } else {
            // Short or slow flings are not consumed, and the activity's note and animation fields
            // keep their last values.
            return false;
        }
        // Called only after both fields are set, so refreshNote sees the new action together with
        // its matching animation.
        activity.refreshNote();
        return true;
    }
}
