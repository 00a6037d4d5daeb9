/*
 * Shows every stored note in either a grid or a list, with one NoteAdapter over the shared notes
 * Vector, and routes button and menu actions to the other screens. onCreate sets up the banner ad,
 * reads the widget id and action from the launching intent, wires the buttons, seeds a welcome
 * note into an empty store and calls loadNotes. loadNotes clears the Vector, shows a progress
 * dialog and starts a NoteLoaderThread. Opening a context menu copies the pressed note's id,
 * content and lock flag into fields that onContextItemSelected then acts on. When the screen
 * configures a widget, saveWidgetNoteAndFinish and updateWidgetAndFinish store the chosen note id
 * per widget, refresh that widget and close the screen.
 */
package tormebex.anote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import tormebex.anote.data.NoteDatabase;

/**
 * ActivityBlackboard displays all the notes and provides some actions to create, view, delete and
 * change the display list type.
 *
 */
public class ActivityBlackboard extends Activity {

    /**
     * Both views come from the layout, but only one holds noteAdapter at a time; toggleListType
     * swaps the adapter between them.
     */
    ListView notesList;
    GridView notesGrid;
    private ImageView addButton;
    private ImageView sortButton;
    private ImageView listTypeButton;
    private ImageView creditsButton;
    private ImageView syncButton;

    private AdView adView;

    /**
     * Raw Vector of Note2 items that noteAdapter also holds; onCreateContextMenu indexes it by
     * adapter position, so its order must match what the active view shows.
     */
    Vector notes;
    NoteAdapter noteAdapter;
    /**
     * Empty until onCreate reads the launching extras; it becomes null if the extras have no
     * "action" key, which is why the ChangeNote check in onCreate tests for null first.
     */
    String action = "";
    NoteDatabase noteStore = new NoteDatabase(this);
    /**
     * Replaced by a new dialog on every loadNotes call.
     */
    ProgressDialog progressDialog;

    // Data about the notes that we want to show
    int widgetId;
    /**
     * Written by onCreateContextMenu from the pressed item and read by the context-menu actions;
     * it stays 0 until a menu has been opened.
     */
    int selectedNoteId = 0;
    private String selectedNoteTitle = "";
    private String selectedNoteContent = "";
    /**
     * An announcement value of 1 marks the note as locked, and the edit action then refuses to
     * open it.
     */
    private int selectedNoteLocked = 0;
    /**
     * Starts false; toggleSortOrder flips it and then reloads the notes.
     */
    boolean ascendingOrder = false;
    /**
     * Starts true to match onCreate, which attaches the adapter to the grid and not the list.
     */
    boolean isGridView = true;

    Handler uiHandler = new BlackboardHandler(this);

    /**
     * A single instance that toggleListType attaches to whichever view is currently active.
     */
    AdapterView.OnItemClickListener itemClickListener = new BlackboardItemClickListener(this);

    /**
     * Clearing first keeps a reload from appending onto old entries; the indeterminate dialog
     * stays up while the NoteLoaderThread runs on its own thread.
     */
    final void loadNotes() {

        notes.clear();
        progressDialog = ProgressDialog.show(this, "", "Cargando...", true);

        final NoteLoaderThread noteLoaderThread = new NoteLoaderThread(this);
        noteLoaderThread.start();
    }

    /**
     * Stores the note id as text under note_id_<widgetId>, so widget 7 showing note 42 gives
     * note_id_7 = "42". It then calls NoteWidgetProvider.onUpdate for that one widget and ends
     * with RESULT_OK plus the widget id.
     */
    final void saveWidgetNoteAndFinish(Note2 note) {

        SharedPreferences settings = getSharedPreferences("NotePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("note_id_"+widgetId, note.getId()+"");
        // commit writes synchronously, so the new mapping is saved before the widget is refreshed
        // below.
        editor.commit();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        NoteWidgetProvider widgetProvider = new NoteWidgetProvider();
        widgetProvider.onUpdate(this, appWidgetManager, new int[]{widgetId});

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Replaces the RESULT_CANCELED that onCreate set, which the widget host needs before it
        // accepts the configuration.
        setResult(RESULT_OK, resultValue);
        finish();

    }

    /**
     * A widget_id and note_id of 0 mean no widget is involved and there is no note to load,
     * because ActivityEditNote calls loadNote only for a note_id above 0.
     */
    final void openNewNoteEditor() {

        Bundle arguments = new Bundle();
        arguments.putString("action", "AddNoteFromApp");
        arguments.putInt("widget_id", 0);
        arguments.putInt("note_id", 0);

        Intent activityIntent = new Intent(this, ActivityEditNote.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtras(arguments);
        startActivity(activityIntent);

    }

    /**
     * Saves the mapping and refreshes the widget in the same way as saveWidgetNoteAndFinish, but
     * sets no result, so the RESULT_CANCELED from onCreate stays in place.
     */
    final void updateWidgetAndFinish(Note2 note) {

        SharedPreferences settings = getSharedPreferences("NotePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("note_id_"+widgetId, note.getId()+"");
        editor.commit();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        NoteWidgetProvider widgetProvider = new NoteWidgetProvider();
        widgetProvider.onUpdate(this, appWidgetManager, new int[]{widgetId});

        finish();

    }

    final void toggleSortOrder() {

        // We change the sort order and reload the notes with it
        ascendingOrder = !ascendingOrder;
        loadNotes();

    }

    /**
     * Each call switches between grid and list, moves the one adapter to the newly active view and
     * reloads the notes.
     */
    final void toggleListType() {

        // We change the list type and reload the notes
        isGridView = !isGridView;

        // We set the adapter to the appropiate list view and
        // register the appropiate context menu and load items
        if (isGridView) {
            notesList.setAdapter(null);
            notesGrid.setAdapter(noteAdapter);
            registerForContextMenu(notesGrid);
            notesGrid.setOnItemClickListener(itemClickListener);
        } else {
            notesGrid.setAdapter(null);
            // The list reuses the adapter that onCreate built with the grid item layout.
            notesList.setAdapter(noteAdapter);
            registerForContextMenu(notesList);
            notesList.setOnItemClickListener(itemClickListener);
        }

        // Finally we reload the notes
        loadNotes();

    }

    final void openCredits() {
        Intent activityIntent = new Intent(this, ActivityCredits.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityIntent);
    }

    final void openSync() {

        // We pass an empty bundle to the next activity
        Bundle arguments = new Bundle();

        // We show the sync activity and apply some flags
        Intent activityIntent = new Intent(this, ActivitySync.class);
        // The bundle carries no extras, so ActivitySync gets only the CLEAR_TOP flag from this
        // screen.
        activityIntent.putExtras(arguments);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityIntent);
    }

    /**
     * Seeds a locked note (announcement 1) with theme 1 whose title is the app name. One Date is
     * formatted for both the created and modified fields, so the two match exactly. The id comes
     * from Note2.nextRandomInt and not from the store.
     */
    private void createWelcomeNote() {

        // Preparamos las propiedades para nuestra nota
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Note2 note = new Note2();
        note.setId(Note2.nextRandomInt());
        note.setCreatedDate(dateFormat.format(date));
        note.setModifiedDate(dateFormat.format(date));
        note.setTitle(getString(R.string.app_name));
        note.setContent(getString(R.string.General_First_Note));
        note.setAnnouncement(1);
        note.setTheme(1);

        noteStore.insertNote(note);
    }

    /**
     * Each case acts on the selected* fields that onCreateContextMenu filled for the pressed item,
     * and every handled case returns true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()){

            // CASE 1: We edit or note
            case R.id.mniEditNote:

                // When the note is locked we can't edit it
                if (selectedNoteLocked == 1) {
                    Toast.makeText(this, getString(R.string.Activity_Blackboard_Cant_Edit), Toast.LENGTH_SHORT).show();
                } else {

                    // If the note is not locked we can edit it
                    // We pass the action and note id to the next activity
                    Bundle arguments = new Bundle();
                    // EditNoteFromApp makes ActivityEditNote come back to this screen after
                    // saving, because its save path starts ActivityBlackboard for any action
                    // except EditNoteFromWidget.
                    arguments.putString("action", "EditNoteFromApp");
                    arguments.putInt("note_id", selectedNoteId);

                    // We show the edit activity and apply some flags
                    Intent activityIntent = new Intent(this, ActivityEditNote.class);
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activityIntent.putExtras(arguments);
                    startActivity(activityIntent);
                }

            break;

            // CASE 2: We send the note by email
            case R.id.mniSendNoteByEmail:

                // We send a new email only passing the note content
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                // Only the note content is sent as plain text; the title goes nowhere, and the
                // system decides which app handles ACTION_SEND.
                emailIntent.putExtra(Intent.EXTRA_TEXT, selectedNoteContent);
                startActivity(emailIntent);

            break;

            // CASE 3: We delete the note
            case R.id.mniDeleteNote:

                // We show the confirmation dialog box
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be cancelled, so it closes only through Yes or No, and each
                // listener is given this activity.
                builder.setMessage(R.string.General_Question_Delete_Note)
                        .setCancelable(false)
                        .setPositiveButton(R.string.General_Yes, new BlackboardDeleteConfirmListener(this))
                        .setNegativeButton(R.string.General_No, new BlackboardDialogCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();

            break;

            default:
                // Unhandled items go to the framework, and its return value is passed through.
                result = super.onContextItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_blackboard);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The ad unit id is taken from AppUtils.apiKey.
        adView.setAdUnitId(AppUtils.apiKey);

        LinearLayout layout = (LinearLayout) findViewById (R.id.AdMod);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();

        // AdVisibilityListener receives the container layout along with this activity.
        adView.setAdListener(new AdVisibilityListener(this, layout));
        adView.loadAd(adRequest);

        // We check the intent extras looking for the appwidget id
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Set first so that leaving the screen without choosing a note cancels a widget
        // configuration.
        setResult(RESULT_CANCELED);
        if (extras != null) {
            // A missing appwidget id falls back to AppWidgetManager.INVALID_APPWIDGET_ID.
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            action = extras.getString("action");
            // With action ChangeNote, the id comes from the "widget_id" extra instead, so extras
            // {action: "ChangeNote", widget_id: 5} give widgetId 5.
            if (action != null && action.equals("ChangeNote"))
                widgetId = extras.getInt("widget_id");
        }

        // We set the listener for each button in the note panel area
        addButton = (ImageView)findViewById(R.id.btnAddNote);
        addButton.setOnClickListener(addClickListener);

        sortButton = (ImageView)findViewById(R.id.btnSort);
        sortButton.setOnClickListener(sortClickListener);

        listTypeButton = (ImageView)findViewById(R.id.btnListType);
        listTypeButton.setOnClickListener(listTypeClickListener);

        creditsButton = (ImageView)findViewById(R.id.btnCredits);
        creditsButton.setOnClickListener(creditsClickListener);

        syncButton = (ImageView)findViewById(R.id.btnSync);
        syncButton.setOnClickListener(syncClickListener);

        // We initialize the vector that has the notes that the app will show
        // We also prepare the custom adapter for the notes
        notes = new Vector();
        // The adapter holds this same Vector, so loadNotes fills what the views display.
        noteAdapter = new NoteAdapter(this, this, R.layout.lyt_item_note_grid, notes);

        // We load the grid view and set its associated adapter
        notesGrid = (GridView)findViewById(R.id.gdvNotes);
        notesGrid.setAdapter(noteAdapter);
        registerForContextMenu(notesGrid);
        notesGrid.setOnItemClickListener(itemClickListener);

        // We also load the list view
        notesList = (ListView)findViewById(R.id.lstNotes);
        // A store with no notes gets the welcome note before the first load, so a first launch
        // shows at least that note.
        if (noteStore.countNotes() < 1) {
            createWelcomeNote();
        }

        // Finally we load the note collection
        loadNotes();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getMenuInflater();

        // We also get some of the data asociated with the clicked view
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // info.position is the index of the pressed item in the active view and is used to read
        // the matching Note2 from notes.
        selectedNoteId = ((Note2)notes.get(info.position)).getId();
        selectedNoteTitle = ((Note2)notes.get(info.position)).getTitle();
        selectedNoteContent = ((Note2)notes.get(info.position)).getContent();
        selectedNoteLocked = ((Note2)notes.get(info.position)).getAnnouncement();

        inflater.inflate(R.menu.menu_note, menu);
    }

    /**
     * Field initializers run during construction, before onCreate, so these listeners already
     * exist when onCreate attaches them to the buttons.
     */
    View.OnClickListener addClickListener = new BlackboardAddListener(this);
    View.OnClickListener sortClickListener = new BlackboardSortListener(this);
    View.OnClickListener listTypeClickListener = new BlackboardListTypeListener(this);
    View.OnClickListener syncClickListener = new BlackboardSyncListener(this);
    View.OnClickListener creditsClickListener = new BlackboardCreditsListener(this);

}
