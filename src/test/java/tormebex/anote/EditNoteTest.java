/*
 * Exercises ActivityEditNote: choosing a theme through ActivitySelectStyle and saving it, the
 * order of notes saved across the midnight hour, and opening the editor from a shared text intent.
 * onlyNote reads the store back and asserts it holds exactly one note.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import tormebex.anote.data.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class EditNoteTest {

    static Note2 onlyNote() {
        java.util.Vector notes = new NoteDatabase(RuntimeEnvironment.getApplication()).getAllNotes(true);
        assertEquals(1, notes.size());
        return (Note2) notes.get(0);
    }

    @Test
    public void themePickedInSelectStyleIsShownAndSaved() {
        // Built with no intent, so the editor starts on a new, empty note.
        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class).setup().get();
        editor.findViewById(R.id.btnChangeTheme).performClick();
        // The theme picker is started for a result, which the test later delivers back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ActivitySelectStyle.class.getName(), pick.intent.getComponent().getClassName());

        ActivitySelectStyle styles = Robolectric.buildActivity(ActivitySelectStyle.class, pick.intent).setup().get();
        ListView list = styles.findViewById(R.id.lstStyles);
        assertEquals(7, list.getCount());
        // Row 0's view is passed back as the convertView for row 1, checking that a reused row is
        // rebound to theme 1's name.
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals(((NoteTheme) AppUtils.getNoteThemes(styles).get(1)).getName(),
                ((TextView) reused.findViewById(R.id.lblName)).getText().toString());
        // Picking position 2 must finish the picker with RESULT_OK and a result intent.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertTrue(styles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(styles).getResultCode());
        // Robolectric does not route the result itself, so the picker's result intent is handed to
        // the editor directly.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(styles).getResultIntent());

        EditText title = editor.findViewById(R.id.txtTitle);
        // The test expects the chosen theme to turn the title text white.
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        title.setText("Red");
        editor.findViewById(R.id.btnSave).performClick();
        // The note saved after picking list position 2 is expected to store theme 3.
        assertEquals(3, onlyNote().getTheme());
    }

    @Test
    public void noteEditedAfterMidnightSortsBeforeOneSavedThatMorning() {
        // Night starts with a modified date in the past, before either save below.
        TestData.insertNote(RuntimeEnvironment.getApplication(), 101, "Night", "", 1, "2026-01-01 10:00:00");
        try {
            // At hour 0 Night is saved again, then Morning is created with the clock moved to hour
            // 10 of the same day. SyncTest notes that dates written with hour 24 broke; such a
            // time would compare as later than 10 and put Night first.
            TestData.clockAt(0);
            Intent edit = new Intent().putExtra("action", "EditNoteFromApp").putExtra("note_id", 101);
            Robolectric.buildActivity(ActivityEditNote.class, edit).setup().get().findViewById(R.id.btnSave).performClick();
            TestData.clockAt(10);
            ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class).setup().get();
            ((EditText) editor.findViewById(R.id.txtTitle)).setText("Morning");
            editor.findViewById(R.id.btnSave).performClick();
        } finally {
            // Passing null makes the next default time-zone lookup read the system setting again,
            // undoing clockAt for later tests.
            TimeZone.setDefault(null);
        }
        Vector notes = new NoteDatabase(RuntimeEnvironment.getApplication()).getAllNotes(false);
        // getAllNotes(false) must list Morning, the later save, first.
        assertEquals("Morning", ((Note2) notes.get(0)).getTitle());
    }

    @Test
    public void sharedTextOpensEditorAndIsSaved() {
        // The share intent is resolved through the package manager so the test also checks the
        // manifest routes plain-text ACTION_SEND to ActivityEditNote.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        share.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Intent resolved = new Intent(share).setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(share, 0).getComponentInfo().getComponentName());
        assertEquals(ActivityEditNote.class.getName(), resolved.getComponent().getClassName());

        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, resolved).setup().get();
        assertEquals("shared words", ((EditText) editor.findViewById(R.id.txtContent)).getText().toString());
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
        // The shared text fills the content field and is what gets stored.
        assertEquals("shared words", onlyNote().getContent());
    }
}
