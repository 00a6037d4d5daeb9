/*
 * Returns the tapped style to the caller as a 1-based number under "Style", so the first row gives
 * 1 and the third gives 3, then closes the picker.
 */
package tormebex.anote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StyleSelectListener implements AdapterView.OnItemClickListener {
    final ActivitySelectStyle activity;

    StyleSelectListener(ActivitySelectStyle activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        intent.putExtra("Style", position + 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
