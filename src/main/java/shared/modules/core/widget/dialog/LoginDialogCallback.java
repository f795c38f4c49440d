/*
 * Lets a login dialog's confirm action call onLogin: implementers write only onLogin and get
 * onConfirm by default.
 */
package shared.modules.core.widget.dialog;

import app.view.dialog.DialogListener;

/**
 * The login dialog's listener: its main button logs in.
 */
public interface LoginDialogCallback extends DialogListener {

    void onLogin();

    @Override
    default void onConfirm() {
        onLogin();
    }
}
