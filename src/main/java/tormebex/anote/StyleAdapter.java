/*
 * Builds each row of the style picker from a Vector of NoteTheme objects, showing each theme's
 * name next to its body background as a preview image. Rows are recycled through convertView, so
 * only the text and image are set for each position.
 */
package tormebex.anote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Vector;

public class StyleAdapter extends ArrayAdapter {
    Vector styles;
    final ActivitySelectStyle activity;

    public StyleAdapter(ActivitySelectStyle activity, Context context,
                        int textViewResourceId, Vector objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
        // Same Vector that was given to ArrayAdapter, so positions here match the list's item
        // positions.
        styles = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.lyt_item_list_styles, null);
        }
        NoteTheme theme = (NoteTheme) styles.get(position);

        TextView lblName = (TextView) v.findViewById(R.id.lblName);
        ImageView imgTheme = (ImageView) v.findViewById(R.id.imgTheme);

        lblName.setText(theme.getName());
        imgTheme.setImageResource(theme.getBodyResource());

        return v;
    }
}
