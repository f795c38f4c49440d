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
            int mbid = 0;
            JSONObject result = JSON.parseObject(ret);
            if(result != null && result.size() > 0){
                mbid = result.getIntValue("times");
                activity.remainingTimes = mbid;
                activity.updateTimesText();
                ctype = result.getIntValue("ctype");
                ltype = result.getIntValue("ltype");
                zmoney = result.getFloatValue("zmoney");
                if(ctype == 1 && zmoney > 0){
                    // cash prize is shown on slot 7
                    activity.pendingIndex = 7;
                    CopPrize prize = new CopPrize();
                    String sid = AppUtils.createId();
                    prize.setSid(sid);
                    prize.setPhone(activity.user.getPhone());
                    prize.setSname("现金红包");
                    prize.setZk(zmoney);
                    activity.savePrize(ltype,prize);
                    mbid = 0;
                }else{
                    String pname = "";
                    int i = AppUtils.randomInt(0, 4);
                    CopPrize prizeObj = null;
                    if(activity.prizeData != null){
                        List couponData = activity.prizeData.getCouponData();
                        if(couponData != null){
                            prizeObj = (CopPrize) couponData.get(i);
                            pname = ((CopPrize) couponData.get(i)).getSname();
                        }
                    }

                    if(!TextUtils.isEmpty(pname)){
                        for (int j = 0; j < activity.prizeNames.length; j++){
                            if(activity.prizeNames[j].equals(pname)){
                                activity.pendingIndex = j;
                                break;
                            }
                        }
                        if(prizeObj != null){
                            String drawMessage = "抽中优惠券:" + activity.user.getPhone();
                            prizeObj.setSid(AppUtils.createId());
                            prizeObj.setPhone(activity.user.getPhone());
                            activity.savePrize(ltype,prizeObj);
                        }
                    }
                    mbid = i;
                }
            }else{
                mbid = 0;
            }
            if(activity.user != null){
                activity.bagDataLoader.savePrize(activity.user.getPhone(),activity.remainingTimes,activity.prizeData.getCtype(),activity.prizeData.getLtype(),activity.prizeData.getZmoney());
            }
            activity.startSpin(activity.pendingIndex == 7,mbid);
        }catch (Exception e){
            e.printStackTrace();
            e.getMessage();
            AppUtils.showToast("抽奖失败");
        }
    }

    @Override
    public void onFailure(int statusCode,String message) {
        AppUtils.showToast("抽奖失败");
    }

}
