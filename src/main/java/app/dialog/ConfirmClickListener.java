/*
 * Forwards a view click to the DialogListener's onConfirm, so a dialog's main button can report to
 * its owner.
 */
package app.dialog;

import android.view.View;

import app.view.dialog.DialogListener;

public class ConfirmClickListener implements View.OnClickListener {

    public final DialogListener listener;

    public ConfirmClickListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onConfirm();
    }
}
