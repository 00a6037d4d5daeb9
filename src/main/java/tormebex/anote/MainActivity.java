/*
 * Shows one note at a time on a watch screen as a themed card, fetched from another node over the
 * Wearable message API. refreshNote drops the current card and starts a MainActivityMessageSender
 * with the "/get_note" path and the pending noteAction. The reply arrives in onMessageReceived,
 * which parses it into a Note2 and passes it to showNote, which inflates the card, themes it and
 * animates it in with animResId. The client is connected from onCreate, onRestart and onStart, and
 * released in onStop.
 */
package tormebex.anote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import java.util.Vector;

public class MainActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MessageApi.MessageListener{
    
    GoogleApiClient googleApiClient;
    LinearLayout notesContainer;
    private final String previousNoteKey = "previous_note";
    private final String nextNoteKey = "next_note";
    private final String getNotePath = "/get_note";
    /**
     * Passed as the action argument of each "/get_note" request; it starts empty.
     */
    String noteAction = "";
    GestureDetector gestureDetector;
    
    GestureDetector.SimpleOnGestureListener gestureListener = new MainActivityGestureListener(this);
    
    private RelativeLayout currentNoteView;
    /**
     * Animation resource applied to the next received note, so it must hold a valid id before any
     * reply arrives.
     */
    int animResId;
    
    private void connectGoogleApi () {
        // A client is built only when none is held, so onCreate or onRestart and then onStart
        // share one; onStop lets it go.
        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }
    
    /**
     * notesContainer must already be assigned, since it is used here and in refreshNote and
     * animateNoteIn without a null check.
     */
    final void showNote (Note2 note, int anim) {
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the container but not attached, so the card is added only once, at the
        // addView below.
        View mView = layoutInflater.inflate(R.layout.lyt_note, notesContainer, false);
        currentNoteView = (RelativeLayout)mView.findViewById(R.id.lytNote);
        LinearLayout lytHeader = (LinearLayout)mView.findViewById(R.id.lytHeader);
        LinearLayout lytBody = (LinearLayout)mView.findViewById(R.id.lytBody);
        TextView lblTitle = (TextView)mView.findViewById(R.id.lblTitle);
        TextView lblContent = (TextView)mView.findViewById(R.id.lblContent);
        
        lblTitle.setText(note.getTitle());
        lblContent.setText(note.getContent());
        
        Vector<NoteTheme> themes = AppUtils.getNoteThemes(this);
        // The first theme whose id equals the note's theme id wins; if none matches, the
        // layout's own backgrounds and colors stay.
        for (NoteTheme theme : themes) {
            if (theme.getId() == note.getTheme()) {
                lytHeader.setBackgroundResource(theme.getHeaderResource());
                lytBody.setBackgroundResource(theme.getBodyResource());
                lblTitle.setTextColor(theme.getTextColor());
                lblContent.setTextColor(theme.getTextColor());
                break;
            }
        }
        
        // The added view is kept in currentNoteView so the next refreshNote can remove it.
        notesContainer.addView(currentNoteView);
        animateNoteIn(anim);
    }
    
    final void refreshNote () {
        // Null before the first note is shown, so nothing is removed on the first refresh.
        if (currentNoteView != null)
            notesContainer.removeView(currentNoteView);
        // The request is not awaited; the new card appears only when onMessageReceived handles the
        // reply.
        new MainActivityMessageSender(this, getNotePath, noteAction).start();
    }
    
    final void animateNoteIn (int anim) {
        Animation mAnim = AnimationUtils.loadAnimation(this, anim);
        mAnim.setAnimationListener(new MainActivityAnimationListener(this, anim));
        // The animation runs on the whole container, and the listener is given the same animation
        // id.
        notesContainer.startAnimation(mAnim);
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public void onConnected(Bundle bundle) {
        // Registered only after connecting, so no messages reach this activity before onConnected;
        // onStop removes it.
        Wearable.MessageApi.addListener(googleApiClient, this);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Note2 mNote = new Note2();
        // Payload is tab-separated: theme id, title, content
        String dataString = new String(messageEvent.getData());
        String[] itemData = dataString.split("\t");
        // Fewer than two fields, including an empty payload, shows the no-notes text instead;
        // "3\tShopping" gives theme 3 and a title with no content.
        if (itemData.length > 1) {
            // A first field that is not an integer makes parseInt throw NumberFormatException.
            mNote.setTheme(Integer.parseInt(itemData[0]));
            mNote.setTitle(itemData[1]);
            if (itemData.length > 2)
                mNote.setContent(itemData[2]);
        } else {
            mNote.setContent(getString(R.string.activity_main_no_notes));
        }
        showNote(mNote, animResId);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The views still get every event, but their result is dropped; the return value comes
        // from the gesture detector alone, which therefore must be set before the first touch.
        super.dispatchTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }
    
    @Override
    public void onConnectionSuspended(int i) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new MainActivityLayoutInflatedListener(this));
        
        // onStart follows and calls this again, which reuses the client just built and calls
        // connect on it a second time.
        connectGoogleApi();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        connectGoogleApi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        connectGoogleApi();
    }

    @Override
    protected void onStop() {
        // Teardown runs only when the client exists and is connected.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // Callbacks and the message listener are detached while the client is still connected,
            // before disconnect.
            googleApiClient.unregisterConnectionCallbacks(this);
            Wearable.MessageApi.removeListener(googleApiClient, this);
            googleApiClient.disconnect();
            // Clearing the field makes the next connectGoogleApi build a new client.
            googleApiClient = null;
        }
        super.onStop();
    }
    
}
