/*
 * Forwards a dialog's show event to the DialogListener's onShow; the dialog argument is ignored.
 */
package app.dialog;

import android.content.DialogInterface;

import app.view.dialog.DialogListener;

public class ShowListener implements DialogInterface.OnShowListener {

    public final DialogListener listener;

    public ShowListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        listener.onShow();
    }
}
