/*
 * Shows the registration form: a banner ad, name, email, password and confirmation fields, and
 * register and back buttons whose listeners receive this activity. showMessage can be called from
 * any thread, because it posts a ToastRunnable2 to the UI thread and skips empty text.
 */
package tormebex.anote;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ActivityRegister extends Activity {

    EditText nameField;
    EditText emailField;
    EditText passwordField;
    EditText confirmPasswordField;
    LinearLayout registerButton;
    LinearLayout backButton;
    private AdView adView;

    /**
     * runOnUiThread lets background code show the toast; an empty message shows nothing.
     */
    public void showMessage(String mensaje) {

        // We show a message through the use of toast
        if (!mensaje.equals(""))
            runOnUiThread(new ToastRunnable2(this, mensaje));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyt_register);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppUtils.apiKey);

        LinearLayout layout = (LinearLayout) findViewById (R.id.AdMod);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        // Unlike the other screens, this ad gets no listener, so the banner container is never
        // changed by ad events here.
        adView.loadAd(adRequest);

        nameField = (EditText)findViewById(R.id.txtName);
        emailField = (EditText)findViewById(R.id.txtEmail);
        passwordField = (EditText)findViewById(R.id.txtPassword);
        confirmPasswordField = (EditText)findViewById(R.id.txtPasswordConfirmation);
        registerButton = (LinearLayout)findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(registerClickListener);
        backButton = (LinearLayout)findViewById(R.id.btnBack);
        backButton.setOnClickListener(backClickListener);
    }

    // Listeners

    View.OnClickListener registerClickListener = new RegisterSubmitListener(this);
    /**
     * RegisterSyncListener handles the back button.
     */
    View.OnClickListener backClickListener = new RegisterSyncListener(this);

}
