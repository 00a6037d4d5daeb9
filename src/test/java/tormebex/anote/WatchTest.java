/*
 * Robolectric tests of the watch screen against the phone-side ListenerService, both running in
 * one process so their messages pass through the stub data layer. Before each test the phone's
 * static note position is reset and the service is created. Each test must then assign watch,
 * because the teardown stops that activity before destroying the service. Checks read the single
 * view the watch puts in notesContainer as "title|content", and swipes reuse ViewNoteTest's
 * horizontal gestures.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    ServiceController<ListenerService> phone;
    ActivityController<MainActivity> watch;

    @Before
    public void startPhoneSide() throws Exception {
        // The phone keeps its position in a static field, which lives on between tests here.
        Field offset = ListenerService.class.getDeclaredField("noteOffset");
        offset.setAccessible(true);
        offset.setInt(null, 0);
        phone = Robolectric.buildService(ListenerService.class).create();
    }

    @After
    public void stopBoth() {
        watch.pause().stop().destroy();
        phone.destroy();
    }

    MainActivity openWatch() {
        watch = Robolectric.buildActivity(MainActivity.class).setup();
        return waitForNote(watch.get());
    }

    static MainActivity waitForNote(MainActivity activity) {
        // notesContainer is tested for null first because the activity may not have set it yet.
        // Exactly one child means an answer is on screen.
        TestData.waitUntil(() -> activity.notesContainer != null && activity.notesContainer.getChildCount() == 1);
        return activity;
    }

    static TextView label(MainActivity activity, int id) {
        return activity.notesContainer.getChildAt(0).findViewById(id);
    }

    static String shown(MainActivity activity) {
        return label(activity, R.id.lblTitle).getText() + "|" + label(activity, R.id.lblContent).getText();
    }

    static void swipe(MainActivity activity, boolean left) {
        // With left true the swipe runs from x 300 to x 100 at y 200; with false it runs the other
        // way.
        ViewNoteTest.swipe(activity, left ? 300 : 100, 200, left ? 100 : 300, 200);
        waitForNote(activity);
    }

    @Test
    public void watchOpensOnPhoneNoteAndSwipesFollowPhoneOrder() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        MainActivity activity = openWatch();
        assertEquals("A|first", shown(activity));
        assertEquals(Color.BLACK, label(activity, R.id.lblTitle).getCurrentTextColor());

        // The first left swipe leaves A shown, the next ones step to C and then B, and a right
        // swipe goes back to C.
        swipe(activity, true);
        assertEquals("A|first", shown(activity));
        swipe(activity, true);
        assertEquals("C|third", shown(activity));
        assertEquals(Color.WHITE, label(activity, R.id.lblContent).getCurrentTextColor());
        swipe(activity, true);
        assertEquals("B|second", shown(activity));
        swipe(activity, false);
        assertEquals("C|third", shown(activity));
    }

    @Test
    public void pastLastNoteWatchShowsNoNotesThenStartsOver() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        MainActivity activity = openWatch();
        // With no note the title is empty, so the text reads "|" followed by the no-notes string.
        String noNotes = "|" + activity.getString(R.string.activity_main_no_notes);
        // Six left swipes starting from A give A again, C, B, A, one no-notes answer past the last
        // note, and then C as the list starts over.
        String[] nextNotes = {"A|first", "C|third", "B|second", "A|first", noNotes, "C|third"};
        for (String expected : nextNotes) {
            swipe(activity, true);
            assertEquals(expected, shown(activity));
        }
    }

    @Test
    public void stopDisconnectsTheOneClientAndRestartConnectsAgain() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        watch = Robolectric.buildActivity(MainActivity.class).create();
        // The client is taken after create and before start, so the test checks that the very
        // client the activity made is the one that stop disconnects.
        GoogleApiClient client = watch.get().googleApiClient;
        MainActivity activity = waitForNote(watch.start().postCreate(null).resume().visible().get());
        watch.pause().stop();
        assertFalse(client.isConnected());
        // Restarting must connect that same client again, because the swipe below gets an answer
        // only if messages flow once more.
        watch.restart().resume();
        swipe(activity, true);
        assertEquals("A|first", shown(activity));
    }

    @Test
    public void phoneWithoutNotesGivesNoNotesText() {
        MainActivity activity = openWatch();
        assertEquals("|" + activity.getString(R.string.activity_main_no_notes), shown(activity));
    }
}
