/*
 * Builds a dialog without a title from the given layout; setClickListener finds a view in that
 * layout by id and attaches a listener.
 */
package shared.modules.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog showing a layout, whose buttons are wired by id.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        // The id must exist in the layout, because findViewById returns null otherwise and this
        // call then fails.
        findViewById(id).setOnClickListener(listener);
    }
}
