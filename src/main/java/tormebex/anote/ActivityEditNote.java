/*
 * Edits the title, content and theme of a note, either creating a new note or updating the one
 * given by note_id. onCreate sets up the ad, fields and buttons, pre-fills the content from a
 * plain-text share intent, then reads the action, widget_id and note_id extras. A positive note_id
 * triggers loadNote, which closes the screen at once if the note is locked. A theme choice comes
 * back through onActivityResult, and applyStyle recolors the panels and text. saveNewNote and
 * saveEditedNote write to NoteDatabase, then finish, refresh a widget or return to
 * ActivityBlackboard, depending on the action and how the screen was opened.
 */
package tormebex.anote;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import tormebex.anote.data.NoteDatabase;

/**
 * ActivityEditNote displays the form to create a new note or edit an
 * existing note. The action, widget id and note id are read from the
 * intent extras.
 *
 */
public class ActivityEditNote extends Activity {

    private EditText titleField;
    private EditText contentField;
    private ImageView saveButton;
    private ImageView cancelButton;
    private ImageView themeButton;
    private AdView adView;
    NoteDatabase noteStore = new NoteDatabase(this);
    /**
     * Set only by loadNote; saveEditedNote reads its synchronized date, so an edit save depends on
     * loadNote having run.
     */
    Note2 note;
    /**
     * True when the screen was opened by a plain-text share; saveNewNote then just finishes
     * instead of opening the board.
     */
    private boolean fromShareIntent = false;
    private String action = "";
    private int widgetId = 0;
    int noteId = 0;
    /**
     * Theme id saved with the note; it starts at 1 and changes through applyStyle.
     */
    private int styleId = 1;

    /**
     * A note with announcement 1 is locked: a toast is shown and the screen finishes, so the form
     * is never filled.
     */
    private void loadNote() {

        // We check if the note is locked
        note = noteStore.getNoteById(noteId);
        if (note.getAnnouncement() == 1) {
            Toast.makeText(this, getString(R.string.Activity_Blackboard_Cant_Edit), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // We load the note data in the form fields
            titleField.setText(note.getTitle());
            contentField.setText(note.getContent());
            // Applying the stored theme also sets styleId, so a save keeps the note's theme unless
            // the user picks another.
            applyStyle(note.getTheme());
        }
    }

    /**
     * Scans AppUtils.getNoteThemes for the theme whose id matches and applies its header and body
     * backgrounds and its text and hint colors. An id with no match, such as the 0 passed when a
     * result lacks "Style", leaves the screen as it was but is still stored in styleId and saved
     * with the note.
     */
    private void applyStyle(int styleId) {

        // We define the id of the new style that we want to use
        this.styleId = styleId;
        LinearLayout notePanelHeader = (LinearLayout)findViewById(R.id.lytHeader);
        LinearLayout notePanelBody = (LinearLayout)findViewById(R.id.lytBody);
        Vector styles = AppUtils.getNoteThemes(this);

        // We set the text color for the input fields and background for info area
        for (int index=0; index < styles.size(); index++) {
            NoteTheme theme = (NoteTheme)styles.get(index);
            if (theme.getId() == styleId) {
                notePanelHeader.setBackgroundResource(theme.getHeaderResource());
                notePanelBody.setBackgroundResource(theme.getBodyResource());
                titleField.setTextColor(theme.getTextColor());
                titleField.setHintTextColor(theme.getTextColor());
                contentField.setTextColor(theme.getTextColor());
                contentField.setHintTextColor(theme.getTextColor());
                // Ids are taken as unique, so the first match wins.
                break;
            }
        }
    }

    /**
     * Builds a new Note2 instead of changing the loaded one, and fills in id, trimmed title and
     * content, theme and a fresh modified date. Trimming means "  Hi  " is saved as "Hi".
     */
    final void saveEditedNote() {

        // Properties for our new note object
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Note2 note = new Note2();
        note.setId(noteId);
        note.setTitle(titleField.getText().toString().trim());
        note.setContent(contentField.getText().toString().trim());
        note.setTheme(styleId);
        note.setModifiedDate(dateFormat.format(date));
        // this.note is the copy loaded by loadNote, not the local note built above, and it
        // supplies the synchronized date so an edit keeps it.
        note.setSynchronizedDate(this.note.getSynchronizedDate());
        noteStore.updateNote(note);

        // Finally we redirect the user to his original destination
        if (action.equals("EditNoteFromWidget")) {

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            NoteWidgetProvider widgetProvider = new NoteWidgetProvider();
            widgetProvider.onUpdate(this, appWidgetManager, new int[]{widgetId});
            finish();

        } else {
            Intent activityIntent = new Intent(this, ActivityBlackboard.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(activityIntent);
            finish();
        }
    }

    /**
     * Inserts a note with a random id from Note2.nextRandomInt and a shared timestamp for created
     * and modified, then picks where to go next.
     */
    final void saveNewNote() {

        // Properties for our new note object
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Note2 note = new Note2();
        note.setId(Note2.nextRandomInt());
        note.setCreatedDate(dateFormat.format(date));
        note.setModifiedDate(dateFormat.format(date));
        note.setTitle(titleField.getText().toString().trim());
        note.setContent(contentField.getText().toString().trim());
        note.setTheme(styleId);
        noteStore.insertNote(note);

        // A share launch or AddNoteFromWidget only finishes, returning to whatever opened this
        // screen; an in-app add reopens the board.
        if (fromShareIntent) {
            finish();
        } else {

            if (action.equals("AddNoteFromWidget")) {
                finish();
            } else {

                Intent activityIntent = new Intent(this, ActivityBlackboard.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(activityIntent);
                finish();

            }

        }
    }

    /**
     * requestCode and resultCode are ignored, so any returned data applies its "Style" extra, and
     * a missing extra gives 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null)
            applyStyle(data.getIntExtra("Style", 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_edit_note);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppUtils.apiKey);

        LinearLayout layout = (LinearLayout) findViewById (R.id.AdMod);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        adView.setAdListener(new EditNoteAdListener(this, layout));
        adView.loadAd(adRequest);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // We load the input fields and buttons in this new activity
        titleField = (EditText)findViewById(R.id.txtTitle);
        contentField = (EditText)findViewById(R.id.txtContent);
        saveButton = (ImageView)findViewById(R.id.btnSave);
        saveButton.setOnClickListener(saveClickListener);
        cancelButton = (ImageView)findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(cancelClickListener);
        themeButton = (ImageView)findViewById(R.id.btnChangeTheme);
        themeButton.setOnClickListener(themeClickListener);

        // We get the action asociated with the original intent
        String intentAction = intent.getAction();
        String intentType = intent.getType();
        // Only ACTION_SEND with type text/plain pre-fills the content; other share types are left
        // out and the form starts empty.
        if (Intent.ACTION_SEND.equals(intentAction) && intentType != null) {
            if ("text/plain".equals(intentType)) {
                String intentContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                contentField.setText(intentContent);
                fromShareIntent = true;
            }
        }

        // We check the intent extras
        if (extras != null) {
            action = extras.getString("action");
            widgetId = extras.getInt("widget_id");
            noteId = extras.getInt("note_id");
            // Notes are loaded only for ids above 0; the add paths pass 0, which leaves the form
            // blank and this.note null.
            if (noteId > 0) {
                loadNote();
            }
        }

    }

    /**
     * These listeners receive this activity and are created before onCreate attaches them to the
     * buttons.
     */
    View.OnClickListener themeClickListener = new EditNoteStyleListener(this);
    View.OnClickListener saveClickListener = new EditNoteSaveListener(this);
    View.OnClickListener cancelClickListener = new EditNoteCloseListener(this);

}
