/*
 * Builds a CouponDialog for an activity, writes the prize's sname into its rot_cp_name text view,
 * and exposes show and dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.pelviren.elcrbm.core.R;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import app.view.dialog.CouponDialog;

/**
 * The dialog that shows a won coupon.
 */
public class PrizeDialogHelper {

    public final CouponDialog dialog;

    public PrizeDialogHelper(Activity activity, CopPrize prize) {
        // The dialog layout must contain rot_cp_name, or the cast and setText that follow throw.
        dialog = new CouponDialog(activity);
        ((TextView) dialog.findViewById(R.id.rot_cp_name)).setText(prize.getSname());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
