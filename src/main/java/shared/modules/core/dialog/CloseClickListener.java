/*
 * Forwards a click on a dialog view to the listener's onClose, so one close handler serves any
 * DialogListener.
 */
package shared.modules.core.dialog;

import android.view.View;

import app.view.dialog.DialogListener;

public class CloseClickListener implements View.OnClickListener {

    public final DialogListener listener;

    public CloseClickListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClose();
    }
}
