/*
 * Runs a note sync in two phases. onCreate fills the email and password from the "settings"
 * preferences and ticks the remember box when an email is saved. startSync looks for notes
 * modified after the last_sync_device config value. If there are any, they go to a SyncThread2
 * under a horizontal progress dialog; if not, it calls retrieveNotes directly, which shows its own
 * dialog and starts a SyncThread. uiHandler and showMessage give background code a way back to the
 * UI thread.
 */
package tormebex.anote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Vector;

import tormebex.anote.data.NoteDatabase;

public class ActivitySync extends Activity {

    EditText emailField;
    EditText passwordField;
    CheckBox rememberCheckBox;
    LinearLayout syncButton;
    LinearLayout registerButton;
    LinearLayout backButton;
    ProgressDialog progressDialog;
    private AdView adView;

    Handler uiHandler = new SyncHandler(this);

    /**
     * Always starts with the upload check; retrieval begins here only when there is nothing to
     * upload.
     */
    final void startSync() {

        // We check for records created or modified after the last sync
        uploadNotesOrRetrieve();

    }
    private void uploadNotesOrRetrieve() {

        NoteDatabase noteStore = new NoteDatabase(this);
        // The stored last_sync_device value is passed unchanged as the cutoff for modified notes.
        Vector notes = noteStore.getNotesModifiedAfter(noteStore.getConfig("last_sync_device"));

        // We show a message that we're sending the notes
        if (notes.size() > 0) {

            // We show a progress dialog
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getString(R.string.Activity_Sync_MSG_Sending));
            // Not cancelable, so the user cannot dismiss it while the worker thread runs; the bar
            // has a range of 0 to 100.
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.show();

            // The thread is given the notes found and the same NoteDatabase instance that found
            // them.
            final SyncThread2 st2 = new SyncThread2(this, notes, noteStore);
            st2.start();

        } else {
            retrieveNotes();
        }
    }

    /**
     * Opens its own NoteDatabase and replaces progressDialog, so any older dialog is no longer
     * reachable through the field.
     */
    final void retrieveNotes() {

        NoteDatabase noteStore = new NoteDatabase(this);

        // We show a progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.Activity_Sync_MSG_Retrieving));
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        final SyncThread st = new SyncThread(this, noteStore);
        st.start();

    }

    /**
     * Callable from worker threads, because the toast is posted to the UI thread; an empty message
     * shows nothing.
     */
    public void showMessage(String mensaje) {

        // We show a message through the use of toast
        if (!mensaje.equals(""))
            runOnUiThread(new ToastRunnable(this, mensaje));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_sync);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppUtils.apiKey);

        LinearLayout layout = (LinearLayout) findViewById (R.id.AdMod);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        adView.loadAd(adRequest);

        emailField = (EditText)findViewById(R.id.txtName);
        passwordField = (EditText)findViewById(R.id.txtPasswordConfirmation);
        rememberCheckBox = (CheckBox)findViewById(R.id.chkRemember);
        registerButton = (LinearLayout)findViewById(R.id.btnRegister);
        syncButton = (LinearLayout)findViewById(R.id.btnSync);
        backButton = (LinearLayout)findViewById(R.id.btnBack);
        syncButton.setOnClickListener(syncClickListener);
        backButton.setOnClickListener(backClickListener);
        registerButton.setOnClickListener(registerClickListener);

        // We retrieve the email & password from the shared preferences
        SharedPreferences options = getSharedPreferences("settings", MODE_PRIVATE);
        String email = options.getString("user_email", "");
        String password = options.getString("user_password", "");
        emailField.setText(email);
        passwordField.setText(password);
        if (!email.equals("")) {
            rememberCheckBox.setChecked(true);
        }
    }

    // Listeners
    View.OnClickListener syncClickListener = new SyncSubmitListener(this);
    /**
     * SyncBlackboardListener handles back, and RegisterClickListener handles the register button.
     */
    View.OnClickListener backClickListener = new SyncBlackboardListener(this);
    View.OnClickListener registerClickListener = new RegisterClickListener(this);

}
