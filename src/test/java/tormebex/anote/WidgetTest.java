/*
 * Robolectric tests of the note widget providers and of the menu that a tapped widget opens. place
 * repeats the launcher's steps: it creates the widget in ShadowAppWidgetManager, finds the
 * configure screen named in the provider's appwidget-provider metadata, opens that screen and taps
 * a grid note, which the widget then shows. tap clicks the widget's note layout, builds a
 * WidgetMenu from the intent that click started, and presses one button. Started intents are
 * popped one at a time, so each step's intent must be taken before the next tap.
 */
package tormebex.anote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import tormebex.anote.data.NoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    String text(int widgetId, int viewId) {
        // getViewFor gives the view built from the widget's most recent RemoteViews, so this reads
        // what the provider last drew.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    /** Places a widget as the launcher does: it opens the provider's configure screen, where a note is tapped. */
    int place(Class<? extends NoteWidgetProvider> provider, int position) throws Exception {
        int widgetId = widgets.createWidget(provider, R.layout.lyt_widget_note);
        PackageManager packages = context.getPackageManager();
        XmlResourceParser info = packages.getReceiverInfo(new ComponentName(context, provider), PackageManager.GET_META_DATA)
                .loadXmlMetaData(packages, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Skips the start-of-document and whitespace events up to the root appwidget-provider
        // element, whose attributes include configure.
        while (info.next() != XmlResourceParser.START_TAG) {
        }
        // The configure attribute sits in the android namespace and holds the full class name of
        // the screen to open.
        String configure = info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(context, configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityBlackboard blackboard = BlackboardTest.open(intent);
        assertEquals(ActivityBlackboard.class.getName(), configure);
        GridView grid = blackboard.findViewById(R.id.gdvNotes);
        // The grid may fill after setup, so the tap waits until a child exists at that position.
        TestData.waitUntil(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, 0);
        // Picking a note must finish the screen with RESULT_OK and the same widget id. The
        // launcher keeps a configured widget only on such a result.
        assertTrue(blackboard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(blackboard).getResultCode());
        assertEquals(widgetId, shadowOf(blackboard).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return widgetId;
    }

    /** Taps the widget, then a button of the menu that opens. */
    WidgetMenu tap(int widgetId, int buttonId) {
        widgets.getViewFor(widgetId).findViewById(R.id.lytNote).performClick();
        // The widget's click starts the menu outside any activity, so its intent is popped from
        // the application's queue. Any intent an earlier step left there would be taken for the
        // menu.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WidgetMenu menu = Robolectric.buildActivity(WidgetMenu.class, open).setup().get();
        menu.findViewById(buttonId).performClick();
        assertTrue(menu.isFinishing());
        return menu;
    }

    @Test
    public void placedWidgetShowsNotePickedOnConfigureScreen() throws Exception {
        TestData.insertThreeNotes(context);
        // Four receivers in the app handle widget updates. Adding a provider to the manifest, or
        // dropping one, changes this count.
        assertEquals(4, context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()), 0).size());
        // Grid position 1 holds note B, so the widget shows its title, its content and a white
        // title colour.
        int widgetId = place(NoteProvider_3x2.class, 1);
        assertEquals("B", text(widgetId, R.id.lblTitle));
        assertEquals("second", text(widgetId, R.id.lblContent));
        assertEquals(Color.WHITE, ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.lblTitle)).getCurrentTextColor());
    }

    @Test
    public void widgetWithoutNoteShowsNotFoundAndMenuHidesNoteButtons() throws Exception {
        TestData.insertThreeNotes(context);
        // Created without configuring, this widget has no note linked to it.
        int empty = widgets.createWidget(NoteProvider_2x2.class, R.layout.lyt_widget_note);
        int deleted = place(NoteProvider_3x3.class, 0);
        new NoteDatabase(context).markDeleted(103);
        // The update broadcast goes only to the 3x3 provider, for the placed widget, and makes it
        // re-read note 103, which is now marked deleted.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, NoteProvider_3x3.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{deleted}));
        TestData.waitUntil(() -> text(deleted, R.id.lblTitle).equals(context.getString(R.string.Widget_Note_Not_Found)));

        for (int widgetId : new int[]{empty, deleted}) {
            assertEquals(context.getString(R.string.Widget_Note_Not_Found), text(widgetId, R.id.lblContent));
            // Cancel closes the menu without starting anything. The menu object is kept so the
            // test can check which buttons it hid.
            WidgetMenu menu = tap(widgetId, R.id.btnCancel);
            for (int hidden : new int[]{R.id.btnViewNote, R.id.btnEditNote, R.id.btnSendByEmail, R.id.btnRefreshWidget}) {
                assertEquals(View.GONE, menu.findViewById(hidden).getVisibility());
            }
            assertEquals(View.VISIBLE, menu.findViewById(R.id.btnChangeNote).getVisibility());
        }
    }

    @Test
    public void widgetMenuButtonsEachDoTheirPart() throws Exception {
        TestData.insertThreeNotes(context);
        // Grid position 0 is note 103, whose content is "third".
        int widgetId = place(NoteProvider_2x3.class, 0);

        tap(widgetId, R.id.btnOpenANote);
        assertEquals(ActivityBlackboard.class.getName(), started().getComponent().getClassName());

        tap(widgetId, R.id.btnViewNote);
        Intent view = started();
        assertEquals(ActivityViewNote.class.getName(), view.getComponent().getClassName());
        assertEquals(103, view.getIntExtra("note_id", 0));

        WidgetMenu menu = tap(widgetId, R.id.btnSendByEmail);
        Intent email = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("third", email.getStringExtra(Intent.EXTRA_TEXT));

        tap(widgetId, R.id.btnEditNote);
        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, started()).setup().get();
        ((TextView) editor.findViewById(R.id.txtContent)).setText("edited");
        editor.findViewById(R.id.btnSave).performClick();
        // Saving in the editor updates the widget at once, without the test sending an update
        // broadcast.
        assertEquals("edited", text(widgetId, R.id.lblContent));

        Note2 note = new NoteDatabase(context).getNoteById(103);
        note.setContent("changed elsewhere");
        // The note is changed behind the widget's back, and only the refresh button is relied on
        // to show the change.
        new NoteDatabase(context).updateNote(note);
        tap(widgetId, R.id.btnRefreshWidget);
        assertEquals("changed elsewhere", text(widgetId, R.id.lblContent));

        tap(widgetId, R.id.btnAddNote);
        Intent add = started();
        assertEquals(ActivityEditNote.class.getName(), add.getComponent().getClassName());
        assertEquals("AddNoteFromWidget", add.getStringExtra("action"));

        tap(widgetId, R.id.btnChangeNote);
        ActivityBlackboard change = BlackboardTest.open(started());
        GridView grid = change.findViewById(R.id.gdvNotes);
        TestData.waitUntil(() -> grid.getChildCount() == 3);
        // Grid position 2 is note A, so after the pick the same widget shows A.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertTrue(change.isFinishing());
        assertEquals("A", text(widgetId, R.id.lblTitle));

        tap(widgetId, R.id.btnCancel);
        // Cancel starts nothing, and every earlier intent has already been taken, so the queue is
        // empty.
        assertNull(started());
    }

    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
