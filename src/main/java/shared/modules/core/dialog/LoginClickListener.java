/*
 * Adds only a constructor to ConfirmClickListener, and it accepts only a LoginDialogCallback,
 * whose onConfirm forwards to onLogin.
 */
package shared.modules.core.dialog;

import app.dialog.ConfirmClickListener;

import shared.modules.core.widget.dialog.LoginDialogCallback;

public class LoginClickListener extends ConfirmClickListener {

    public LoginClickListener(LoginDialogCallback callback) {
        super(callback);
    }
}
