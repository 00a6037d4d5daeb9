/*
 * Runs the sync and register screens against a local NotesServer whose URL replaces
 * ServerConfig.serverUrl. Each test starts with the clock in hour 0 and a registered user Ann. The
 * sync helper signs in, records the progress dialog's first message, and waits for the closing
 * toast.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import notesserver.NotesServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tormebex.anote.api.NoteService;
import tormebex.anote.api.ServerConfig;
import tormebex.anote.data.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Created fresh for each test in startServer and stopped in stopServer.
     */
    NotesServer server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // In the hour after midnight, where dates written with hour 24 broke the sync times.
        TestData.clockAt(0);
        server = new NotesServer(0);
        // Every request the app makes in these tests goes to this local server.
        ServerConfig.serverUrl = server.url();
        // Ann exists before each test, so signing in with "secret" succeeds and other passwords
        // fail.
        NoteService.registerUser(context, "Ann", "ann@mail.example", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
        // Undoes clockAt so the next test class sees the normal time zone.
        TimeZone.setDefault(null);
    }

    static ActivitySync openSync() {
        return Robolectric.buildActivity(ActivitySync.class).setup().get();
    }

    /** Signs in on the sync screen, waits for the sync to end with the given toast, and gives its first step. */
    static String sync(ActivitySync sync, String email, String password, String endToast) {
        ((TextView) sync.findViewById(R.id.txtName)).setText(email);
        ((TextView) sync.findViewById(R.id.txtPasswordConfirmation)).setText(password);
        // Counting toasts first lets the wait look for a new one rather than one left by an
        // earlier step.
        int toasts = ShadowToast.shownToastCount();
        sync.findViewById(R.id.btnSync).performClick();
        // Read straight after the click, before the background sync updates the dialog, so it
        // gives the first step shown.
        String firstStep = shadowOf(sync.progressDialog).getMessage().toString();
        TestData.waitUntil(() -> ShadowToast.shownToastCount() > toasts && !sync.progressDialog.isShowing());
        assertEquals(endToast, ShadowToast.getTextOfLatestToast());
        return firstStep;
    }

    @Test
    public void syncButtonOpensSyncCheckedFormAndRememberMe() {
        ActivityBlackboard blackboard = BlackboardTest.open(null);
        blackboard.findViewById(R.id.btnSync).performClick();
        Intent open = shadowOf(blackboard).getNextStartedActivity();
        ActivitySync sync = Robolectric.buildActivity(ActivitySync.class, open).setup().get();

        sync.findViewById(R.id.btnSync).performClick();
        assertEquals(sync.getString(R.string.Activity_Sync_MSG_No_Email), ShadowToast.getTextOfLatestToast());
        ((TextView) sync.findViewById(R.id.txtName)).setText("ann@mail.example");
        sync.findViewById(R.id.btnSync).performClick();
        assertEquals(sync.getString(R.string.Activity_Sync_MSG_No_Password), ShadowToast.getTextOfLatestToast());
        assertNull(sync.progressDialog);

        ((CheckBox) sync.findViewById(R.id.chkRemember)).setChecked(true);
        sync(sync, "ann@mail.example", "secret", sync.getString(R.string.Activity_Sync_MSG_Sync_Ok));
        // With Remember ticked, a fresh sync screen is filled with the saved email, password and
        // checkbox state.
        ActivitySync again = openSync();
        assertEquals("ann@mail.example", ((TextView) again.findViewById(R.id.txtName)).getText().toString());
        assertEquals("secret", ((TextView) again.findViewById(R.id.txtPasswordConfirmation)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chkRemember)).isChecked());

        ((CheckBox) again.findViewById(R.id.chkRemember)).setChecked(false);
        sync(again, "ann@mail.example", "secret", sync.getString(R.string.Activity_Sync_MSG_Sync_Ok));
        // Syncing once with Remember cleared leaves the next sync screen with an empty email.
        assertEquals("", ((TextView) openSync().findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void syncSendsChangesThenPullsOtherDevicesNotes() throws Exception {
        TestData.insertThreeNotes(context);
        String ok = context.getString(R.string.Activity_Sync_MSG_Sync_Ok);
        ActivitySync sync = openSync();
        sync(sync, "ann@mail.example", "secret", ok);
        assertEquals("B", ((Note2) NoteService.fetchNote(context, 102).get(1)).getTitle());

        // Times are stored to the second, so waiting over a second keeps the new changes later
        // than the first sync.
        Thread.sleep(1100);
        NoteDatabase store = new NoteDatabase(context);
        Note2 changed = store.getNoteById(101);
        changed.setContent("changed");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        changed.setModifiedDate(now);
        store.updateNote(changed);
        TestData.insertNote(context, 104, "D", "added", 1, now);
        store.markDeleted(102);
        // A note added straight to the server stands for another device; its syncNote reply starts
        // with "1".
        Note2 other = new Note2();
        other.setId(555);
        other.setCreatedDate("2026-01-05 10:00:00");
        other.setModifiedDate("2026-01-05 10:00:00");
        other.setTitle("From tablet");
        other.setContent("hello");
        other.setTheme(2);
        assertEquals("1", NoteService.syncNote(context, other).get(0));

        // Local edits make the second sync start with the Sending step; afterwards the server has
        // the changed content, B marked deleted and the new note D.
        assertEquals(context.getString(R.string.Activity_Sync_MSG_Sending), sync(sync, "ann@mail.example", "secret", ok));
        assertEquals("changed", ((Note2) NoteService.fetchNote(context, 101).get(1)).getContent());
        assertEquals(1, ((Note2) NoteService.fetchNote(context, 102).get(1)).getDeleted());
        assertEquals("D", ((Note2) NoteService.fetchNote(context, 104).get(1)).getTitle());
        sync.findViewById(R.id.btnBack).performClick();
        ActivityBlackboard blackboard = BlackboardTest.open(shadowOf(sync).getNextStartedActivity());
        // The blackboard then shows 4 notes: A, C, D and the pulled "From tablet", with deleted B
        // gone.
        BlackboardTest.waitLoaded(blackboard, 4);
        Vector<String> titles = new Vector<String>();
        for (Object note : blackboard.notes) {
            titles.add(((Note2) note).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("From tablet") && !titles.contains("B"));

        // With nothing left to send, a third sync starts with the Retrieving step.
        assertEquals(context.getString(R.string.Activity_Sync_MSG_Retrieving), sync(sync, "ann@mail.example", "secret", ok));
    }

    @Test
    public void wrongPasswordEndsSyncWithServerMessage() {
        ActivitySync sync = openSync();
        // A rejected password ends with the server's invalid-user message and closes the progress
        // dialog.
        sync(sync, "ann@mail.example", "wrong", context.getString(R.string.General_Message_Error_Server_User_Invalid));
        assertFalse(sync.progressDialog.isShowing());
    }

    @Test
    public void serverOutOfReachEndsSyncWithUnknownError() {
        // With the server stopped before syncing, the attempt ends with the unknown-error toast.
        server.stop();
        ActivitySync sync = openSync();
        sync(sync, "ann@mail.example", "secret", context.getString(R.string.General_Message_Error_Server_Unknow));
    }

    @Test
    public void registerChecksFormCreatesAccountOnceAndBackReturns() {
        ActivitySync sync = openSync();
        sync.findViewById(R.id.btnRegister).performClick();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class,
                shadowOf(sync).getNextStartedActivity()).setup().get();
        // Each row gives name, email, password and confirmation, then the toast expected after
        // pressing Register; the last two rows send the same account twice, so only the first
        // succeeds.
        String[][] steps = {
                {"", "", "", "", register.getString(R.string.Activity_Register_MSG_No_Name)},
                {"Bob", "bob", "pw", "pw", register.getString(R.string.Activity_Register_MSG_Invalid_Email)},
                {"Bob", "bob@mail.example", "pw", "other", register.getString(R.string.Activity_Register_MSG_Password_Different)},
                {"Bob", "bob@mail.example", "pw", "pw", "OK"},
                {"Bob", "bob@mail.example", "pw", "pw", register.getString(R.string.General_Message_Error_Server_User_Exists)},
        };
        for (String[] step : steps) {
            ((TextView) register.findViewById(R.id.txtName)).setText(step[0]);
            ((TextView) register.findViewById(R.id.txtEmail)).setText(step[1]);
            ((TextView) register.findViewById(R.id.txtPassword)).setText(step[2]);
            ((TextView) register.findViewById(R.id.txtPasswordConfirmation)).setText(step[3]);
            register.findViewById(R.id.btnRegister).performClick();
            assertEquals(step[4], ShadowToast.getTextOfLatestToast());
        }
        register.findViewById(R.id.btnBack).performClick();
        assertEquals(ActivitySync.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
