/*
 * Checks that an email and a password were entered and keeps them in AppUtils for the session. It
 * then saves or blanks the remembered copy in the "settings" preferences and starts the sync.
 */
package tormebex.anote;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class SyncSubmitListener implements View.OnClickListener {
    final ActivitySync activity;

    SyncSubmitListener(ActivitySync activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean valid = true;
        // Preferences are written only when the input is valid; a failed check leaves any
        // remembered values untouched.
        SharedPreferences settings = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        String email = activity.emailField.getText().toString().trim();
        String password = activity.passwordField.getText().toString().trim();

        if (email.equals("")) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Sync_MSG_No_Email), Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Sync_MSG_No_Password), Toast.LENGTH_SHORT).show();
        }

        if (valid) {
            AppUtils.userEmail = email;
            AppUtils.userPassword = password;

            if (activity.rememberCheckBox.isChecked()) {
                editor.putString("user_email", email);
                editor.putString("user_password", password);
            } else {
                // Unchecking remember overwrites earlier saved credentials with empty strings.
                editor.putString("user_email", "");
                editor.putString("user_password", "");
            }

            // commit() writes synchronously, so the preferences are stored before startSync runs.
            editor.commit();
            activity.startSync();
        }
    }
}
