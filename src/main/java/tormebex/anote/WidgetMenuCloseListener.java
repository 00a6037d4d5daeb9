/*
 * Dismisses the widget menu by finishing it, leaving the widget unchanged.
 */
package tormebex.anote;

import android.view.View;

class WidgetMenuCloseListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuCloseListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
