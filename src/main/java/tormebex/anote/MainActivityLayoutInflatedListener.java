/*
 * Runs once the watch layout is inflated: it stores the notes container and a gesture detector on
 * MainActivity, then requests the first note. Nothing that needs these views can run before this
 * callback.
 */
package tormebex.anote;

import android.support.wearable.view.WatchViewStub;
import android.view.GestureDetector;
import android.widget.LinearLayout;

class MainActivityLayoutInflatedListener implements WatchViewStub.OnLayoutInflatedListener {
    final MainActivity activity;

    MainActivityLayoutInflatedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutInflated(WatchViewStub stub) {
        activity.notesContainer = (LinearLayout) stub.findViewById(R.id.notes_container);
        // Built here because the detector needs the activity as its context, and it feeds the
        // activity's own gestureListener.
        activity.gestureDetector = new GestureDetector(activity, activity.gestureListener);

        // We ask the phone for a first note
        activity.animResId = R.anim.slide_in_right;
        // No noteAction is set here, so refreshNote uses whatever value the activity already
        // holds.
        activity.refreshNote();
    }
}
