/*
 * Shares the WidgetMenu's note text through any app that accepts plain-text ACTION_SEND intents,
 * then closes the menu.
 */
package tormebex.anote;

import android.content.Intent;
import android.view.View;

class WidgetMenuEmailListener implements View.OnClickListener {
    final WidgetMenu activity;

    WidgetMenuEmailListener(WidgetMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.noteContent);
        activity.startActivity(emailIntent);
        // Finishing right after starting the chooser target keeps the menu from staying behind the
        // sharing app.
        activity.finish();
    }
}
