/*
 * Robolectric tests of the note viewer. One test reaches it as a user would, by tapping a note on
 * the blackboard grid, then steps through notes with fake swipes. The other double-taps to leave
 * for the editor and closes a second viewer. Touches go straight to Activity.dispatchTouchEvent
 * and each check reads the title TextView, so the expected titles depend on the notes TestData
 * inserts and on the order the viewer walks them.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewNoteTest {

    /**
     * Sends one MotionEvent with no meta state. Events of one gesture must share the same
     * downTime.
     */
    static void touch(Activity activity, long downTime, long time, int action, float x, float y) {
        activity.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    static void swipe(Activity activity, float x1, float y1, float x2, float y2) {
        // Advancing the main looper clock by a second before each gesture lets work queued by the
        // previous gesture run, and keeps this gesture's timestamps clear of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        touch(activity, t, t, MotionEvent.ACTION_DOWN, x1, y1);
        // Example: swipe(view, 300, 200, 100, 200) sends down at (300,200), a move at the midpoint
        // (200,200) after 20 ms, and up at (100,200) after 40 ms.
        touch(activity, t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(activity, t, t + 40, MotionEvent.ACTION_UP, x2, y2);
    }

    static String shown(ActivityViewNote view) {
        return view.titleView.getText().toString();
    }

    static ActivityViewNote viewNote(int noteId) {
        Bundle extras = new Bundle();
        extras.putInt("note_id", noteId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityViewNote.class).putExtras(extras);
        return Robolectric.buildActivity(ActivityViewNote.class, intent).setup().get();
    }

    @Test
    public void tapOpensNoteAndSwipesMoveWrappingAround() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        ActivityBlackboard blackboard = BlackboardTest.open(null);
        GridView grid = blackboard.findViewById(R.id.gdvNotes);
        TestData.waitUntil(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Robolectric only records the started intent, so the viewer is built from it by hand
        // below.
        Intent tap = shadowOf(blackboard).getNextStartedActivity();
        assertEquals(102, tap.getIntExtra("note_id", 0));

        ActivityViewNote view = Robolectric.buildActivity(ActivityViewNote.class, tap).setup().get();
        assertEquals("B", shown(view));
        // Left swipes go from B to A and then wrap to C. Vertical swipes step like horizontal
        // ones: down acts as left and up acts as right.
        swipe(view, 300, 200, 100, 200);
        assertEquals("A", shown(view));
        swipe(view, 300, 200, 100, 200);
        assertEquals("C", shown(view));
        swipe(view, 100, 200, 300, 200);
        assertEquals("A", shown(view));
        swipe(view, 200, 100, 200, 300);
        assertEquals("C", shown(view));
        swipe(view, 200, 300, 200, 100);
        assertEquals("A", shown(view));
        assertEquals("first", view.contentView.getText().toString());
    }

    @Test
    public void doubleTapOpensEditorAndCloseFinishes() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        ActivityViewNote view = viewNote(103);
        long t = SystemClock.uptimeMillis();
        // Two 30 ms taps at one point, 100 ms apart, fall well within the platform's double-tap
        // timeout.
        touch(view, t, t, MotionEvent.ACTION_DOWN, 150, 150);
        touch(view, t, t + 30, MotionEvent.ACTION_UP, 150, 150);
        touch(view, t + 100, t + 100, MotionEvent.ACTION_DOWN, 150, 150);
        touch(view, t + 100, t + 130, MotionEvent.ACTION_UP, 150, 150);
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(ActivityEditNote.class.getName(), edit.getComponent().getClassName());
        assertEquals(103, edit.getIntExtra("note_id", 0));
        assertTrue(view.isFinishing());

        ActivityViewNote other = viewNote(101);
        other.findViewById(R.id.btnClose).performClick();
        assertTrue(other.isFinishing());
    }
}
