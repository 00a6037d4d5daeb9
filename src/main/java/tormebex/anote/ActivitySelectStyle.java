/*
 * Lists the note themes from AppUtils.getNoteThemes over a transparent window, with StyleAdapter
 * drawing each row and StyleSelectListener handling a tap on a theme.
 */
package tormebex.anote;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Vector;

public class ActivitySelectStyle extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background and the no-title feature are both set before the content
        // view, so the list appears over the screen beneath it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_list_styles);

        ListView stylesList = (ListView)findViewById(R.id.lstStyles);
        Vector styles = AppUtils.getNoteThemes(this);
        // The adapter holds the same Vector of NoteTheme objects that the edit screen searches by
        // id.
        stylesList.setAdapter(new StyleAdapter(this, this, R.layout.lyt_item_list_styles, styles));
        stylesList.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new StyleSelectListener(this);

}
