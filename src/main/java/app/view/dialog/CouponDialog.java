/*
 * A LoginDialog that shows the dialog_rotary_coupon layout and adds nothing else.
 */
package app.view.dialog;

import android.content.Context;

import com.pelviren.elcrbm.core.R;

import shared.modules.core.widget.dialog.LoginDialog;

public class CouponDialog extends LoginDialog {

    public CouponDialog(Context context) {
        super(context, R.layout.dialog_rotary_coupon);
    }
}
