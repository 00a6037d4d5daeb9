/*
 * Redraws just this menu's widget by calling NoteWidgetProvider.onUpdate directly with a
 * one-element id array, with no update broadcast, then closes the menu.
 */
package tormebex.anote;

import android.appwidget.AppWidgetManager;
import android.view.View;

class WidgetMenuWidgetRefreshListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuWidgetRefreshListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NoteWidgetProvider provider = new NoteWidgetProvider();

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(activity);
        provider.onUpdate(activity, widgetManager, new int[] { activity.widgetId });

        activity.finish();
    }
}
