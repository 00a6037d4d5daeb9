/*
 * Builds each row of the blackboard's note grid or list from a Vector of notes, choosing the
 * layout from the activity's isGridView flag. Grid cells show the note's theme colours, title,
 * content and full timestamp; list rows show only the title and the date. Themes come from
 * AppUtils.getNoteThemes and are matched by id against the note's theme.
 */
package tormebex.anote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NoteAdapter extends ArrayAdapter {
    /**
     * Same Vector object the ArrayAdapter was built with, so changes made to it and followed by
     * notifyDataSetChanged show up here.
     */
    Vector notes;
    final ActivityBlackboard activity;

    public NoteAdapter(ActivityBlackboard activity, Context context, int textViewResourceId, Vector objects) {
        super(context, textViewResourceId, objects);

        this.activity = activity;

        notes = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row is reused as it is; only a missing one is inflated for the current mode.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (activity.isGridView) {
                v = inflater.inflate(R.layout.lyt_item_note_grid, null);
            } else {
                v = inflater.inflate(R.layout.lyt_item_note_list, null);
            }
        }

        Note2 note = (Note2) notes.get(position);

        if (activity.isGridView) {
            LinearLayout lytHeader = (LinearLayout) v.findViewById(R.id.lytHeader);
            LinearLayout lytBody = (LinearLayout) v.findViewById(R.id.lytBody);
            TextView lblDate = (TextView) v.findViewById(R.id.lblDate);
            TextView lblTitle = (TextView) v.findViewById(R.id.lblTitle);
            TextView lblContent = (TextView) v.findViewById(R.id.lblContent);

            // Stops at the first theme whose id equals the note's theme. If none matches, no
            // background or colour is set here.
            for (NoteTheme theme : (Vector<NoteTheme>) AppUtils.getNoteThemes(activity)) {
                if (theme.getId() == note.getTheme()) {
                    lytHeader.setBackgroundResource(theme.getHeaderResource());
                    lytBody.setBackgroundResource(theme.getBodyResource());
                    lblTitle.setTextColor(theme.getTextColor());
                    lblContent.setTextColor(theme.getTextColor());
                    lblDate.setTextColor(theme.getTextColor());

                    break;
                }
            }

            // Starts as the current time, which is what gets shown if the stored date cannot be
            // parsed.
            Date date = new Date();
            // The stored text is read as year-month-day with hour, minute and second, then shown
            // reordered as day/month/year with the same time.
            SimpleDateFormat createdFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            try {
                date = createdFormat.parse(note.getCreatedDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // getTitle() is dereferenced here, so a note's title must not be null.
            if (note.getTitle().equals("")) {
                lblTitle.setText("");
            } else {
                lblTitle.setText(note.getTitle());
            }

            lblDate.setText(dateFormat.format(date));
            lblContent.setText(note.getContent());
        } else {
            TextView lblDate = (TextView) v.findViewById(R.id.lblDate);
            TextView lblTitle = (TextView) v.findViewById(R.id.lblTitle);

            Date date = new Date();
            // parse(String) stops once the pattern is matched, so a stored date followed by a time
            // still parses, and only the day is shown.
            SimpleDateFormat createdFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

            try {
                date = createdFormat.parse(note.getCreatedDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            lblTitle.setText(note.getTitle());
            lblDate.setText(dateFormat.format(date));
        }

        return v;
    }
}
