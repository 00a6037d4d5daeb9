/*
 * Validates the registration form and, if it passes, registers the user through NoteService. The
 * checks run in order and stop at the first failure, which is reported in a toast. On success, the
 * service's reply decides between an OK toast and an error message.
 */
package tormebex.anote;

import android.view.View;
import android.widget.Toast;

import java.util.Vector;

import tormebex.anote.api.NoteService;

class RegisterSubmitListener implements View.OnClickListener {
    final ActivityRegister activity;

    RegisterSubmitListener(ActivityRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean valid = true;
        // All four fields are trimmed, passwords included, so " abc " and "abc" count as the same
        // password, and input of only spaces counts as empty.
        String name = activity.nameField.getText().toString().trim();
        String email = activity.emailField.getText().toString().trim();
        String password = activity.passwordField.getText().toString().trim();
        String passwordConfirmation = activity.confirmPasswordField.getText().toString().trim();

        if (name.equals("")) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Register_MSG_No_Name), Toast.LENGTH_SHORT).show();
        } else if (email.equals("")) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Register_MSG_No_Email), Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isValidEmail(email)) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Register_MSG_Invalid_Email), Toast.LENGTH_SHORT).show();
        } else if (password.equals("")) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Register_MSG_No_Password), Toast.LENGTH_SHORT).show();
        } else if (passwordConfirmation.equals("")) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Register_MSG_No_Password_Confirmation), Toast.LENGTH_SHORT).show();
        } else if (!passwordConfirmation.equals(password)) {
            valid = false;
            Toast.makeText(activity, activity.getString(R.string.Activity_Register_MSG_Password_Different), Toast.LENGTH_SHORT).show();
        }

        if (valid) {
            Vector response = NoteService.registerUser(activity, name, email, password);

            // The reply is read by position. Element 0 equal to "1" means success; otherwise
            // element 1 is an error code that AppUtils.getErrorMessage turns into text.
            if (response.get(0).toString().equals("1")) {
                Toast.makeText(activity, "OK", Toast.LENGTH_SHORT).show();
            } else {
                activity.showMessage(AppUtils.getErrorMessage(activity, response.get(1).toString()));
            }
        }
    }
}
