/*
 * Transparent pop-up menu opened from a note widget that offers actions on the widget's note.
 * onCreate reads the widget and note details from the intent extras and binds each of the eight
 * option rows to its own click listener. It hides the note-specific options when no note id was
 * given. Every listener is created with this activity during construction, before any extras are
 * read.
 */
package tormebex.anote;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class WidgetMenu extends Activity{
	
	private LinearLayout openButton, viewButton, editButton, emailButton, 
						changeButton, addButton, refreshButton, cancelButton;
	/**
	 * Both ids stay 0 when the menu opens without extras or without these keys, since getInt
	 * returns 0 for a missing key.
	 */
	int noteId = 0,widgetId = 0;
	private String noteTitle = "";
	String noteContent = "";
	
	private View.OnClickListener openListener = new WidgetMenuBlackboardListener(this);	
	private View.OnClickListener viewListener = new WidgetMenuViewNoteListener(this);
	private View.OnClickListener addListener = new WidgetMenuAddNoteListener(this);
	private View.OnClickListener editListener = new WidgetMenuEditNoteListener(this);
	private View.OnClickListener emailListener = new WidgetMenuEmailListener(this);
	private View.OnClickListener changeListener = new WidgetMenuChangeNoteListener(this);
	private View.OnClickListener refreshListener = new WidgetMenuWidgetRefreshListener(this);
	private View.OnClickListener cancelListener = new WidgetMenuCloseListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title request and the transparent background are applied before the layout is
		// set, which requestWindowFeature requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.lyt_widget_menu);
        Bundle extras = getIntent().getExtras(); 
        
		// Any exception during setup is swallowed: later buttons are left without listeners, but
		// the menu stays open.
		try
		{
			if (extras != null) {
				this.widgetId = extras.getInt("widget_id");
				this.noteId = extras.getInt("note_id");
				// getString returns null for a missing key, which replaces the empty-string
				// defaults.
				this.noteTitle = extras.getString("note_title");
				this.noteContent = extras.getString("note_content");
				
			}
			
	        //Obtengo las referencias a los controles de la UI
	        openButton = (LinearLayout)findViewById(R.id.btnOpenANote);
	        viewButton = (LinearLayout)findViewById(R.id.btnViewNote);
	        editButton = (LinearLayout)findViewById(R.id.btnEditNote);
	        emailButton = (LinearLayout)findViewById(R.id.btnSendByEmail);
	        changeButton = (LinearLayout)findViewById(R.id.btnChangeNote);
	        addButton = (LinearLayout)findViewById(R.id.btnAddNote);
	        refreshButton = (LinearLayout)findViewById(R.id.btnRefreshWidget);
	        cancelButton = (LinearLayout)findViewById(R.id.btnCancel);
	        
	        //Asigno los Listeners a los botones
	        this.openButton.setOnClickListener(this.openListener);
	        this.viewButton.setOnClickListener(this.viewListener);
	        this.editButton.setOnClickListener(this.editListener);
	        this.emailButton.setOnClickListener(this.emailListener);
	        this.changeButton.setOnClickListener(this.changeListener);
	        this.addButton.setOnClickListener(this.addListener);
	        this.refreshButton.setOnClickListener(this.refreshListener);
	        this.cancelButton.setOnClickListener(this.cancelListener);
	        
	        // Without a note, meaning an id below 1, only the open, change, add and cancel options
	        // remain visible.
	        if(this.noteId < 1)
	        {
	        	this.viewButton.setVisibility(LinearLayout.GONE);
	        	this.editButton.setVisibility(LinearLayout.GONE);
	        	this.emailButton.setVisibility(LinearLayout.GONE);
	        	this.refreshButton.setVisibility(LinearLayout.GONE);
	        }
		}
		catch(Exception ex){}
	}
}
