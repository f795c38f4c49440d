/*
 * Wraps a LoginDialog built from the dialog_rotary_login layout for an activity. show and dismiss
 * pass straight through, and the public dialog field lets callers wire its buttons with
 * setClickListener.
 */
package shared.modules.core.dialog;

import android.app.Activity;

import com.pelviren.elcrbm.core.R;

import shared.modules.core.widget.dialog.LoginDialog;

/**
 * The wheel's login gate: asks the user to log in before spinning.
 */
public class LoginDialogBuilder {

    public final LoginDialog dialog;

    public LoginDialogBuilder(Activity activity) {
        dialog = new LoginDialog(activity, R.layout.dialog_rotary_login);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
