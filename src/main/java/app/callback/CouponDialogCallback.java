/*
 * Listener for the lucky rotary prize dialog. Confirming opens the prize's link when it has one
 * and then dismisses the dialog. Closing only dismisses it, and showing does nothing.
 */
package app.callback;

import android.text.TextUtils;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LuckyRotaryActivity;

import app.dialog.PrizeDialogHelper;
import app.util.AppUtils;
import app.view.dialog.DialogListener;

public class CouponDialogCallback implements DialogListener {

    public final LuckyRotaryActivity activity;
    public final PrizeDialogHelper dialog;
    public final CopPrize prize;

    public CouponDialogCallback(LuckyRotaryActivity activity,CopPrize prize,PrizeDialogHelper dialog){
        this.activity = activity;
        this.prize = prize;
        this.dialog = dialog;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onConfirm() {
        // A prize with a null or empty link still dismisses the dialog, without opening anything.
        if (!TextUtils.isEmpty(prize.getCurl())) {
            AppUtils.openLink(activity.getApplicationContext(), prize.getCurl());
        }
        dialog.dismiss();
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
