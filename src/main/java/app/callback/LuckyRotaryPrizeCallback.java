/*
 * Reacts when the lucky wheel stops. After a one second delay on the activity's shared handler, it
 * either opens the customer service screen with the user's wechat value or shows a coupon dialog
 * for the prize at prizeIndex. The showKefu flag and the index are fixed at construction, so a
 * different outcome needs a new instance. Start and cancel events are ignored.
 */
package app.callback;

import android.content.Intent;

import com.pelviren.elcrbm.core.R;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;
import com.pelviren.elcrbm.core.view.rotary.LuckyRotaryView;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LuckyRotaryActivity;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LuckyRotaryKefuActivity;

import app.dialog.ConfirmClickListener;
import app.dialog.PrizeDialogHelper;
import app.dialog.ShowListener;
import app.view.dialog.CouponDialog;

import java.util.List;

public class LuckyRotaryPrizeCallback implements LuckyRotaryView.RotaryListener {

    public final LuckyRotaryActivity activity;
    public final int prizeIndex;
    public final boolean showKefu ;


    public LuckyRotaryPrizeCallback(LuckyRotaryActivity activity,boolean showKefu,int prizeIndex){
        this.activity = activity;
        this.showKefu = showKefu ;
        this.prizeIndex = prizeIndex;
    }

    @Override
    public void onRotaryStop() {
        // The lambda reads prizeData and user when it runs after 1000 ms, not at the moment the
        // wheel stopped.
        LuckyRotaryActivity.handler.postDelayed(() -> {
            if(showKefu){
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), LuckyRotaryKefuActivity.class);
                if(activity.user != null){
                    intent.putExtra("wechat",activity.user.getZwechat());
                }
                activity.startActivity(intent);
            }else{
                PrizeBean prizeData = activity.prizeData;
                if (prizeData != null) {
                    List<CopPrize> couponData = prizeData.getCouponData();
                    if(couponData != null && couponData.size() > 0){
                        // prizeIndex is not checked against the list, so it must be below
                        // couponData.size().
                        CopPrize prize = couponData.get(prizeIndex);
                        if (prize != null) {
                            PrizeDialogHelper prizeDialog = new PrizeDialogHelper(activity,prize);
                            // The callback gets the same helper so that confirm and close can
                            // dismiss this dialog. The show listener and confirm-button listener
                            // are wired only when the helper built a dialog.
                            CouponDialogCallback callback = new CouponDialogCallback(activity,prize,prizeDialog);
                            CouponDialog couponDialog = prizeDialog.dialog;
                            if (couponDialog != null) {
                                couponDialog.setOnShowListener(new ShowListener(callback));
                                couponDialog.setClickListener(R.id.rot_cp_btn, new ConfirmClickListener(callback));
                            }
                            prizeDialog.show();
                        }
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onRotaryStart() {
    }

    @Override
    public void onRotaryCancel() {
    }


}
