/*
 * Handles the server's reply to a wheel draw. It updates the remaining times, chooses the wheel
 * slot to stop on and the coupon index to show, saves the won prize, stores the draw state through
 * the bag data loader and starts the spin. A cash result (ctype 1 with a positive zmoney) saves a
 * new cash prize. Any other result picks a random coupon and maps its name to a slot. Any
 * exception only shows a failure toast.
 */
package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.zhekouyouhuiquan.main.activity.LuckyRotaryActivity;

import app.http.HttpCallback;
import app.util.AppUtils;

import java.util.List;

public class LuckyRotaryDrawCallback extends HttpCallback {

    public final LuckyRotaryActivity activity;

    public LuckyRotaryDrawCallback(LuckyRotaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String ret) {
        try {
            int ctype = 0;
            int ltype = 0;
            float zmoney = 0.0f;
            int prizeIndex = 0;
            JSONObject result = JSON.parseObject(ret);
            // A null or empty object skips all prize handling. The spin still starts with prize
            // index 0 and whatever pendingIndex already holds.
            if(result != null && result.size() > 0){
                activity.remainingTimes = result.getIntValue("times");
                activity.updateTimesText();
                ctype = result.getIntValue("ctype");
                ltype = result.getIntValue("ltype");
                zmoney = result.getFloatValue("zmoney");
                if(ctype == 1 && zmoney > 0){
                    // cash prize is shown on slot 7
                    activity.pendingIndex = 7;
                    CopPrize prize = new CopPrize();
                    prize.setSid(AppUtils.createId());
                    prize.setPhone(activity.user.getPhone());
                    prize.setSname("现金红包");
                    prize.setZk(zmoney);
                    activity.savePrize(ltype,prize);
                    // For cash the coupon index is 0, and pendingIndex 7 makes the first startSpin
                    // argument true.
                    prizeIndex = 0;
                }else{
                    String pname = "";
                    // The random index chooses the coupon from couponData and is later passed to
                    // startSpin as prizeIndex.
                    int i = AppUtils.randomInt(0, 4);
                    CopPrize prizeObj = null;
                    if(activity.prizeData != null){
                        List<CopPrize> couponData = activity.prizeData.getCouponData();
                        if(couponData != null){
                            prizeObj = couponData.get(i);
                            pname = prizeObj.getSname();
                        }
                    }

                    if(!TextUtils.isEmpty(pname)){
                        // The slot is the first prizeNames entry equal to the coupon's name. With
                        // no match, pendingIndex keeps its earlier value.
                        for (int j = 0; j < activity.prizeNames.length; j++){
                            if(activity.prizeNames[j].equals(pname)){
                                activity.pendingIndex = j;
                                break;
                            }
                        }
                        if(prizeObj != null){
                            prizeObj.setSid(AppUtils.createId());
                            prizeObj.setPhone(activity.user.getPhone());
                            activity.savePrize(ltype,prizeObj);
                        }
                    }
                    prizeIndex = i;
                }
            }else{
                prizeIndex = 0;
            }
            if(activity.user != null){
                // Persists the remaining times and the prize data's ctype, ltype and zmoney for
                // the user's phone before the spin begins.
                activity.bagDataLoader.savePrize(activity.user.getPhone(),activity.remainingTimes,activity.prizeData.getCtype(),activity.prizeData.getLtype(),activity.prizeData.getZmoney());
            }
            activity.startSpin(activity.pendingIndex == 7,prizeIndex);
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.showToast("抽奖失败");
        }
    }

    @Override
    public void onFailure(int statusCode,String message) {
        AppUtils.showToast("抽奖失败");
    }

}
