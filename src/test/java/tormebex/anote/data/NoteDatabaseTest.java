/*
 * Writes a database in the version 2 layout with raw SQL, then opens it through NoteDatabase,
 * which must upgrade it. Both notes must survive with distinct nonzero ids that getNoteById can
 * find, and style_id must carry over as the theme. A config table must also exist, with
 * lastSyncDeviceKey unset at first and storable afterwards.
 */
package tormebex.anote.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tormebex.anote.Note2;

@RunWith(RobolectricTestRunner.class)
public class NoteDatabaseTest {

    @Test
    public void versionTwoStoreKeepsNotesGainsIdsAndConfigTable() {
        Context context = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase does not create missing folders, so the databases directory is made
        // first.
        context.getDatabasePath("ANote.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ANote.db"), null);
        old.execSQL("CREATE TABLE tbl_notes(_id INTEGER PRIMARY KEY AUTOINCREMENT, created DATATIME, "
                + "category_id DEFAULT (0), title TEXT, content TEXT, style_id INTEGER DEFAULT (0))");
        old.execSQL("INSERT INTO tbl_notes(created, title, content, style_id) VALUES ('2013-02-01 10:00:00', 'one', 'x', 2)");
        old.execSQL("INSERT INTO tbl_notes(created, title, content, style_id) VALUES ('2013-02-02 10:00:00', 'two', 'y', 5)");
        // Sets the file's user_version to 2, marking it as the older store to upgrade from.
        old.setVersion(2);
        old.close();

        NoteDatabase store = new NoteDatabase(context);
        Vector notes = store.getAllNotes(true);
        assertEquals(2, notes.size());
        Note2 first = (Note2) notes.get(0), second = (Note2) notes.get(1);
        assertNotEquals(0, first.getId());
        assertNotEquals(first.getId(), second.getId());
        assertEquals(first.getTitle(), store.getNoteById(first.getId()).getTitle());
        // The test does not fix the order getAllNotes returns, so the expected theme follows the
        // title: "one" had style 2 and "two" had style 5.
        assertEquals(first.getTitle().equals("one") ? 2 : 5, first.getTheme());
        assertNull(store.getConfig(store.lastSyncDeviceKey));
        store.setConfig(store.lastSyncDeviceKey, "2013-03-01 10:00:00");
        assertEquals("2013-03-01 10:00:00", store.getConfig(store.lastSyncDeviceKey));
    }
}
