/*
 * Shows one stored note over a transparent window and lets the user move between notes by
 * gestures. onCreate loads the list of note ids, reads the note_id extra, displays that note and
 * finds its position in the list as currentIndex. Touches on the note layout and on the whole
 * window go to a GestureDetector. Its listener rewrites currentIndex, noteId and the view fields,
 * swaps the content view and calls showNote again. showNote fetches the note by noteId, fills the
 * title and content views and applies the note's theme.
 */
package tormebex.anote;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

import tormebex.anote.data.NoteDatabase;

public class ActivityViewNote extends Activity{
	NoteDatabase noteStore = new NoteDatabase(this);
	GestureDetector gestureDetector;
	TextView titleView, contentView;
	ImageView closeButton;
	/**
	 * currentIndex is the position of noteId within noteIds; an id that is absent from the list
	 * leaves it at 0.
	 */
	int currentIndex = 0, noteId = 0;
	Vector noteIds;
	
	//==============================
	// Event Listeners
	//==============================
	View.OnTouchListener touchListener = new NoteTouchListener(this);
	View.OnClickListener closeListener = new NoteCloseListener(this);
	
	//==============================
	// Methods defined by me
	//==============================
	final void showNote()
	{
		Note2 note = noteStore.getNoteById(this.noteId);
		this.titleView.setText(note.getTitle());
		this.contentView.setText(note.getContent());
		this.closeButton.setOnClickListener(this.closeListener);
		this.applyTheme(note.getTheme());
	}
	
	/**
	 * Scans the seven themes built by AppUtils for the first one with this id; an id with no match
	 * leaves backgrounds and text colours as the layout set them.
	 */
	private void applyTheme(int themeId)
	{
		// findViewById searches the current content view, so after a fling these lookups find the
		// header and body of the newly set layout.
		LinearLayout lytHeader = (LinearLayout)findViewById(R.id.lytHeader);
		LinearLayout lytBody = (LinearLayout)findViewById(R.id.lytBody);
		
		for (NoteTheme theme : (Vector<NoteTheme>) AppUtils.getNoteThemes(this))
		{
			if(theme.getId() == themeId)
			{
				lytHeader.setBackgroundResource(theme.getHeaderResource());
				lytBody.setBackgroundResource(theme.getBodyResource());
				this.titleView.setTextColor(theme.getTextColor());
				this.contentView.setTextColor(theme.getTextColor());
				break;
			}
		}
	}
	
	//==============================
	// Methods overrided
	//==============================
	public boolean dispatchTouchEvent(MotionEvent event)
	{
    	// The window handles the event first, but the value returned comes only from the gesture
    	// detector.
    	super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both window settings are made before setContentView, because requestWindowFeature fails
		// once content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_view_note);
        
        Bundle extras = getIntent().getExtras(); 
        
        this.noteIds = this.noteStore.getNoteIds();
        
        gestureDetector = new GestureDetector(new NoteGestureListener(this));
        
		//Obtengo las referencias a los controles de la UI
		this.titleView = (TextView)findViewById(R.id.lblTitle);
		this.contentView = (TextView)findViewById(R.id.lblContent);
		this.closeButton = (ImageView)findViewById(R.id.btnClose);
		
		View lytNote = findViewById(R.id.lytNote);
		lytNote.setOnTouchListener(this.touchListener);
		
        if (extras != null) {
        	this.noteId = extras.getInt("note_id");
        	if (this.noteId > 0)
        	{
        		this.showNote();
        	}
        }
        
        // This runs even without extras; an id that is absent from noteIds leaves currentIndex at
        // 0.
        for (int i = 0; i < this.noteIds.size(); i++)
        {
        	if(((Integer) this.noteIds.get(i)).intValue() == this.noteId)
        	{
        		this.currentIndex = i;
        		break;
        	}
        }
        
	}
}
