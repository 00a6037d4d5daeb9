/*
 * Draws home-screen widgets that each show one note. For every widget id it reads the note id
 * saved for that widget, loads the note and colours the widget with the note's theme, falling back
 * to the first theme. It then wires a tap to open WidgetMenu with the widget and note ids.
 * onUpdate drives it for system updates, and WidgetMenuWidgetRefreshListener calls it directly for
 * a single widget.
 */
package tormebex.anote;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.Vector;

import tormebex.anote.data.NoteDatabase;

public class NoteWidgetProvider extends AppWidgetProvider {
    int[] widgetIds;
    /**
     * Overwritten by each updateWidget call, and reset to 0 when the saved note is deleted, so the
     * menu then receives 0.
     */
    int noteId = 0;

    public void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int widgetId) {
        SharedPreferences sp = context.getSharedPreferences("NotePreferences", Context.MODE_PRIVATE);
        // Ids are saved as strings under "note_id_" plus the widget id, so widget 7 reads
        // "note_id_7". A missing entry gives "0", and non-numeric text makes parseInt throw.
        noteId = Integer.parseInt(sp.getString("note_id_" + widgetId, "0"));

        RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.lyt_widget_note);
        NoteDatabase noteDB = new NoteDatabase(context);
        // Index 0 of the theme list is the fallback, so that list must not be empty.
        NoteTheme defaultTheme = (NoteTheme) AppUtils.getNoteThemes(context).get(0);
        NoteTheme noteTheme = defaultTheme;
        Note2 note = noteDB.getNote(noteId);

        // A null note takes the else branch, which gives the default theme, the not-found text and
        // note id 0.
        if (note != null) {
            for (NoteTheme theme : (Vector<NoteTheme>) AppUtils.getNoteThemes(context)) {
                if (theme.getId() == note.getTheme()) {
                    noteTheme = theme;
                    break;
                }
            }

            updateViews.setInt(R.id.lytHeader, "setBackgroundResource", noteTheme.getHeaderResource());
            updateViews.setInt(R.id.lytBody, "setBackgroundResource", noteTheme.getBodyResource());
            updateViews.setTextColor(R.id.lblTitle, noteTheme.getTextColor());
            updateViews.setTextColor(R.id.lblContent, noteTheme.getTextColor());

            // A nonzero deleted flag keeps the note's theme colours but shows the not-found text
            // instead of the note's contents.
            if (note.getDeleted() == 0) {
                if (note.getTitle().trim().equals("")) {
                    updateViews.setTextViewText(R.id.lblTitle, "");
                } else {
                    updateViews.setTextViewText(R.id.lblTitle, note.getTitle());
                }

                updateViews.setTextViewText(R.id.lblContent, note.getContent());
            } else {
                updateViews.setTextViewText(R.id.lblTitle, context.getString(R.string.Widget_Note_Not_Found));
                updateViews.setTextViewText(R.id.lblContent, context.getString(R.string.Widget_Note_Not_Found));

                noteId = 0;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("widget_id", widgetId);
            bundle.putInt("note_id", noteId);
            bundle.putString("note_title", note.getTitle());
            bundle.putString("note_content", note.getContent());

            Intent intent = new Intent(context, WidgetMenu.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // At this point the intent carries only the widget id, so turning it into its own data
            // URI makes each widget's intent distinct. As a result, FLAG_UPDATE_CURRENT with
            // request code 0 does not overwrite another widget's PendingIntent. Extras added
            // afterwards stay out of the URI.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            intent.putExtras(bundle);

            updateViews.setOnClickPendingIntent(R.id.lytNote,
                    PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            updateViews.setInt(R.id.lytHeader, "setBackgroundResource", defaultTheme.getHeaderResource());
            updateViews.setInt(R.id.lytBody, "setBackgroundResource", defaultTheme.getBodyResource());
            updateViews.setTextColor(R.id.lblTitle, defaultTheme.getTextColor());
            updateViews.setTextColor(R.id.lblContent, defaultTheme.getTextColor());

            updateViews.setTextViewText(R.id.lblTitle, context.getString(R.string.Widget_Note_Not_Found));
            updateViews.setTextViewText(R.id.lblContent, context.getString(R.string.Widget_Note_Not_Found));

            Bundle bundle = new Bundle();
            bundle.putInt("widget_id", widgetId);
            bundle.putInt("note_id", 0);

            Intent intent = new Intent(context, WidgetMenu.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            intent.putExtras(bundle);

            updateViews.setOnClickPendingIntent(R.id.lytNote,
                    PendingIntent.getActivity(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // Request update for widget
        appWidgetManager.updateAppWidget(widgetId, updateViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        widgetIds = appWidgetIds;
        int count = appWidgetIds.length;

        // Each widget is rebuilt and pushed on its own; an empty array updates nothing.
        for (int i = 0; i < count; i++) {
            updateWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }
}
