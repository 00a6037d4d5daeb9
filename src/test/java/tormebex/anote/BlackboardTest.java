/*
 * Drives the phone's ActivityBlackboard under Robolectric: the grid and list views, sort order,
 * adding and editing notes, the context menu's email and delete items. Helpers open the activity
 * and wait through TestData.waitUntil, because notes load on background threads and a progress
 * dialog hides when loading ends.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tormebex.anote.data.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class BlackboardTest {

    /**
     * setup runs the activity through its create, start and resume steps; a null intent starts it
     * as a plain launch.
     */
    static ActivityBlackboard open(Intent intent) {
        ActivityBlackboard blackboard = Robolectric.buildActivity(ActivityBlackboard.class, intent).setup().get();
        // Waits for a non-empty list, which holds on an empty store too, since the first test
        // shows a welcome note appears there.
        TestData.waitUntil(() -> !blackboard.notes.isEmpty() && !blackboard.progressDialog.isShowing());
        return blackboard;
    }

    /**
     * Reloads after a sort, a list-type change or a delete are asynchronous, so the count must
     * match and the dialog must be gone before reading notes.
     */
    static void waitLoaded(ActivityBlackboard blackboard, int count) {
        TestData.waitUntil(() -> blackboard.notes.size() == count && !blackboard.progressDialog.isShowing());
    }

    /**
     * Positions follow the current sort order, so the same position gives a different note after
     * toggling the sort.
     */
    static String title(ActivityBlackboard blackboard, int position) {
        return ((Note2) blackboard.notes.get(position)).getTitle();
    }

    /** Long-presses the note at that position on the grid and picks the context menu item. */
    static void choose(ActivityBlackboard blackboard, int position, int itemId) {
        GridView grid = blackboard.findViewById(R.id.gdvNotes);
        // The grid lays out its children asynchronously, so the row must exist before it can be
        // long-pressed.
        TestData.waitUntil(() -> grid.getChildCount() > position);
        grid.getChildAt(position).performLongClick();
        // The context menu is shown as an AlertDialog whose list adapter holds the MenuItems, so
        // items are matched by id, not by text.
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) menu).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                return;
            }
        }
        // Reached when the menu has no item with that id, so the test fails instead of silently
        // doing nothing.
        throw new AssertionError("no such item");
    }

    @Test
    public void firstStartShowsWelcomeNoteOnGrid() {
        ActivityBlackboard blackboard = open(null);
        GridView grid = blackboard.findViewById(R.id.gdvNotes);
        assertEquals(1, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(0, null, grid);
        assertEquals("ANote", ((TextView) item.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals(blackboard.getString(R.string.General_First_Note),
                ((TextView) item.findViewById(R.id.lblContent)).getText().toString());
        assertEquals(View.GONE, blackboard.findViewById(R.id.AdMod).getVisibility());
    }

    @Test
    public void sortReversesOrderAndListTypeSwitchesGridAndList() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        ActivityBlackboard blackboard = open(null);
        assertEquals("C", title(blackboard, 0));

        blackboard.findViewById(R.id.btnSort).performClick();
        waitLoaded(blackboard, 3);
        assertEquals("A", title(blackboard, 0));
        assertEquals("C", title(blackboard, 2));

        GridView grid = blackboard.findViewById(R.id.gdvNotes);
        ListView list = blackboard.findViewById(R.id.lstNotes);
        blackboard.findViewById(R.id.btnListType).performClick();
        waitLoaded(blackboard, 3);
        // In list mode the grid's adapter is removed and list rows have no content label, only the
        // title.
        assertNull(grid.getAdapter());
        View row = list.getAdapter().getView(0, null, list);
        assertNull(row.findViewById(R.id.lblContent));
        assertEquals("A", ((TextView) row.findViewById(R.id.lblTitle)).getText().toString());

        blackboard.findViewById(R.id.btnListType).performClick();
        waitLoaded(blackboard, 3);
        assertNull(list.getAdapter());
        // Switching back reattaches the same noteAdapter object to the grid and removes the list's
        // adapter.
        assertEquals(blackboard.noteAdapter, grid.getAdapter());
    }

    @Test
    public void addOpensEditorAndSavedNoteShowsOnBlackboard() {
        ActivityBlackboard blackboard = open(null);
        blackboard.findViewById(R.id.btnAddNote).performClick();
        Intent add = shadowOf(blackboard).getNextStartedActivity();
        assertEquals(ActivityEditNote.class.getName(), add.getComponent().getClassName());

        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, add).setup().get();
        ((TextView) editor.findViewById(R.id.txtTitle)).setText("Shopping");
        ((TextView) editor.findViewById(R.id.txtContent)).setText(" milk ");
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());

        ActivityBlackboard shown = open(shadowOf(editor).getNextStartedActivity());
        waitLoaded(shown, 2);
        // The welcome note can sort on either side of the new note, so the saved note is taken as
        // whichever one is not ANote.
        Note2 saved = (Note2) shown.notes.get("ANote".equals(title(shown, 0)) ? 1 : 0);
        assertEquals("Shopping", saved.getTitle());
        // The content was typed as " milk " and is expected back trimmed.
        assertEquals("milk", saved.getContent());
    }

    @Test
    public void contextMenuEditChangesNoteAndWelcomeNoteIsLocked() {
        ActivityBlackboard blackboard = open(null);
        // Modified in 2030, so this note sorts before the welcome note at position 0 and is the
        // one edited first.
        TestData.insertNote(blackboard, 7, "Mine", "text", 1, "2030-01-01 10:00:00");
        blackboard.loadNotes();
        waitLoaded(blackboard, 2);

        choose(blackboard, 0, R.id.mniEditNote);
        Intent edit = shadowOf(blackboard).getNextStartedActivity();
        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, edit).setup().get();
        assertEquals("Mine", ((TextView) editor.findViewById(R.id.txtTitle)).getText().toString());
        ((TextView) editor.findViewById(R.id.txtContent)).setText("changed");
        editor.findViewById(R.id.btnSave).performClick();
        // Saving an edit returns to the blackboard, and the change is read straight from
        // NoteDatabase by id 7.
        assertEquals(ActivityBlackboard.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals("changed", new NoteDatabase(blackboard).getNoteById(7).getContent());

        choose(blackboard, 1, R.id.mniEditNote);
        // Position 1 is now the welcome note, which refuses editing with a toast.
        assertEquals(blackboard.getString(R.string.Activity_Blackboard_Cant_Edit), ShadowToast.getTextOfLatestToast());
        // The earlier started intent was already consumed, so null here proves no editor was
        // opened for the welcome note.
        assertNull(shadowOf(blackboard).getNextStartedActivity());
    }

    @Test
    public void contextMenuSendsNoteByEmail() {
        ActivityBlackboard blackboard = open(null);
        choose(blackboard, 0, R.id.mniSendNoteByEmail);
        Intent email = shadowOf(blackboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("text/plain", email.getType());
        assertEquals(blackboard.getString(R.string.General_First_Note), email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAsksFirstThenYesRemovesAndNoKeeps() {
        TestData.insertThreeNotes(RuntimeEnvironment.getApplication());
        ActivityBlackboard blackboard = open(null);

        choose(blackboard, 0, R.id.mniDeleteNote);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(3, blackboard.notes.size());

        choose(blackboard, 0, R.id.mniDeleteNote);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(blackboard.getString(R.string.General_Question_Delete_Note), shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitLoaded(blackboard, 2);
        assertEquals("B", title(blackboard, 0));
    }
}
