/*
 * Shared helpers: waitUntil pumps the main looper while background work finishes, clockAt shifts
 * the default time zone to fake the local hour, and the insert methods write notes with fixed ids
 * and dates straight into NoteDatabase.
 */
package tormebex.anote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import tormebex.anote.data.NoteDatabase;

/** Notes for the store, and a wait for the app's background threads. */
final class TestData {
    /**
     * Only static helpers, so no instances are made.
     */
    private TestData() {
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    static void waitUntil(BooleanSupplier condition) {
        // Gives the condition 10 seconds before the test fails as timed out.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs queued main-thread tasks, such as results posted back by background loads,
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeps 10 ms between polls so background threads get time to work.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sets the default time zone so that the local clock reads the given hour of today's UTC date. */
    static void clockAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is hour minus the current UTC hour, e.g. at 14 UTC clockAt(0) gives
        // "GMT-14:00", so local time reads 00 on the same UTC date; %+03d always writes a sign and
        // two digits, such as "+03".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
    }

    /** Stores a note modified at the given "yyyy-MM-dd HH:mm:ss" time. */
    static Note2 insertNote(Context context, int id, String title, String content, int theme, String modified) {
        Note2 note = new Note2();
        note.setId(id);
        // The created date is set to the same value as the modified date.
        note.setCreatedDate(modified);
        note.setModifiedDate(modified);
        note.setTitle(title);
        note.setContent(content);
        note.setTheme(theme);
        new NoteDatabase(context).insertNote(note);
        return note;
    }

    /** Three notes, A the oldest and C the newest. */
    static void insertThreeNotes(Context context) {
        // Dates one day apart, so the newest-first order is C, B, A; ids 101 to 103 are what
        // SyncTest reads back from the server.
        insertNote(context, 101, "A", "first", 1, "2026-01-01 10:00:00");
        insertNote(context, 102, "B", "second", 3, "2026-01-02 10:00:00");
        insertNote(context, 103, "C", "third", 6, "2026-01-03 10:00:00");
    }
}
