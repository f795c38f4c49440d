/*
 * Runs the lucky wheel screen. It first looks for a stored login with both pid and utoken set;
 * without one it shows a login dialog, whose result comes back through onActivityResult. With a
 * login it requests the prize data, then fills the eight wheel slots and the remaining-spins text.
 * A tap on the spin button passes a chain of guards, starts the wheel turning and requests a draw.
 * startSpin holds back the wheel's stop until at least five seconds after the spin began, then
 * hands the result to LuckyRotaryPrizeCallback. Coupon records go to Realm through two
 * repositories in background transactions, and their task handles are kept so onDestroy can cancel
 * them.
 */
package com.pelviren.elcrbm.zhekouyouhuiquan.main.activity;

import common.platform.android.support.tools.EventReporter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.pelviren.elcrbm.core.R;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;
import com.pelviren.elcrbm.core.bean.user.UserBean;
import com.pelviren.elcrbm.core.view.rotary.LuckyRotaryView;

import shared.support.generated.helpers.LayoutParamsHelper;
import app.http.HttpCallback;
import shared.modules.core.dialog.CloseClickListener;
import shared.modules.core.dialog.LoginClickListener;
import shared.modules.core.dialog.LoginDialogBuilder;
import app.dialog.ShowListener;
import app.store.SaveCopPrize;
import app.store.CopPrizeRepository;
import app.store.PrizeRepository;
import app.store.QueryCallback;
import shared.modules.core.store.UserRepository;
import app.util.AppUtils;
import shared.modules.core.widget.dialog.LoginDialog;
import shared.modules.core.widget.dialog.LoginDialogCallback;
import app.callback.LuckyRotaryDrawCallback;
import app.callback.LuckyRotaryPrizeCallback;

import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;

import java.util.List;

import okhttp3.Call;

/**
 * Description: 幸运转盘
 */
public class LuckyRotaryActivity extends BaseActivity {

    /**
     * Source of the stored login user; released in onDestroy.
     */
    public UserRepository userManager;
    /**
     * Both repositories hold a Realm instance and two task slots, firstDisposable and
     * secondDisposable, which this activity fills with async transactions and onDestroy cancels.
     */
    public PrizeRepository bagDataLoader;
    public CopPrizeRepository couponDataLoader;

    /**
     * Spins left today as reported by the prize data; zero until loadPrizeData succeeds, so the
     * spin button refuses taps before then.
     */
    public int remainingTimes = 0;
    public UserBean user;
    public PrizeBean prizeData;
    /**
     * Start time in milliseconds of the latest spin; its initial zero lets the first five-second
     * cooldown check pass.
     */
    public long lastSpinTime;
    /**
     * Slot the wheel is turned to in startSpin; this class only reads it, and it starts at slot 0.
     */
    public int pendingIndex = 0;
    /**
     * A class-level field, so every instance of the activity posts to the same handler.
     */
    public static Handler handler = new Handler();
    /**
     * Eight wheel slots in display order, filled by loadPrizeData; entries never assigned stay
     * null.
     */
    public String[] prizeIcons = new String[8];
    public String[] prizeNames = new String[8];

    /**
     * Marks a coupon with the given state and the current local time, then saves it on a
     * background Realm transaction. The task is kept in firstDisposable so onDestroy can cancel it.
     */
    public final void savePrize(int type, CopPrize data) {
        data.setState(type);
        data.setDtime(AppUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        CopPrizeRepository repository = couponDataLoader;
        // Assigning here replaces any earlier task in firstDisposable, so onDestroy can cancel
        // only the latest save.
        repository.firstDisposable = repository.realm.executeTransactionAsync(new SaveCopPrize(data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lucky_rotary;
    }

    @Override
    public void initData() {
        super.initData();
        userManager = new UserRepository();
        bagDataLoader = new PrizeRepository();
        couponDataLoader = new CopPrizeRepository();
        checkLogin();
    }

    @Override
    public void initLayout() {
        // The back button is a square titleBarHeight on a side, with a third of that as padding on
        // every edge.
        RelativeLayout.LayoutParams backLp = LayoutParamsHelper.createLayoutParams(titleBarHeight, titleBarHeight, RelativeLayout.CENTER_VERTICAL);
        mBack.setLayoutParams(backLp);
        int padding = titleBarHeight / 3;
        mBack.setPadding(padding, padding, padding, padding);

        mRecord.setText(" 抽奖记录");
        int radius = titleBarHeight / 3;
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable reads corner radii as x/y pairs clockwise from top-left, so only the
        // two left corners are rounded; the right edge sits flush because the tag is aligned to
        // the parent's right.
        drawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        drawable.setColor(Color.parseColor("#50000000"));
        mRecord.setBackground(drawable);
        // The tag is one and a half title bar heights wide and half a title bar height tall,
        // pushed down by the corner radius.
        RelativeLayout.LayoutParams recordLp = new RelativeLayout.LayoutParams(titleBarHeight * 3 / 2, titleBarHeight / 2);
        recordLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        recordLp.setMargins(0, radius, 0, 0);
        mRecord.setLayoutParams(recordLp);

        // The square wheel container is four fifths of the screen width, centred horizontally.
        int rl = screenWidth * 4 / 5;
        LinearLayout.LayoutParams rlLp = new LinearLayout.LayoutParams(rl, rl);
        rlLp.gravity = Gravity.CENTER_HORIZONTAL;
        mLayout.setLayoutParams(rlLp);

        int wh = titleBarHeight / 3;
        LinearLayout.LayoutParams btmLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 7);
        btmLayout.setLayoutParams(btmLp);
        // Shows whatever remainingTimes holds now, which is 0 unless the prize data has already
        // arrived.
        updateTimesText();

        // The centre button is a third of the container after two margins of wh. Example:
        // screenWidth 1080 and titleBarHeight 144 give rl 864, wh 48 and a button (864 − 96) / 3 =
        // 256 pixels square.
        int btnWh = (rl - wh * 2) / 3;
        RelativeLayout.LayoutParams btnLp = LayoutParamsHelper.createLayoutParams(btnWh, btnWh, RelativeLayout.CENTER_IN_PARENT);
        mBtn.setLayoutParams(btnLp);
    }

    /**
     * Uses the stored user only when both pid and utoken are non-empty. Anything less opens the
     * login dialog instead of loading prize data, so no request goes out without credentials.
     */
    public final void checkLogin() {
        user = userManager.getUser();
        if (user == null) {
            showLoginDialog();
        } else {
            String uid = user.getPid();
            String utoken = user.getUtoken();
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(utoken)) showLoginDialog();
            else loadPrizeData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login screen closed without a result intent returns nothing; nothing happens then, not
        // even the failure toast.
        if (data == null) return;
        // 3006 is the request code that showLoginDialog passes to startActivityForResult.
        if (requestCode == 3006) {
            try {
                boolean isLoginResult = data.getBooleanExtra("state", false);
                if (isLoginResult) {
                    String jsonStr = data.getStringExtra("bean");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // The returned user is held only in this field; this method does not write
                        // it to userManager.
                        user = JSON.parseObject(jsonStr, UserBean.class);
                        if (user != null) {
                            loadPrizeData();
                            return;
                        }
                    }
                }
                // Reached when the login flag is false, the bean extra is empty, or it parses to
                // null.
                Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadPrizeData() {
        // request type 0 loads the prize data
        EventReporter.request(0, user.getPid(), user.getUtoken(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    prizeData = JSON.parseObject(result, PrizeBean.class);
                    if (prizeData != null) {
                        remainingTimes = prizeData.getTimes();
                        updateTimesText();
                        final List<String> bags = prizeData.getBagData();
                        final List<CopPrize> coupons = prizeData.getCouponData();
                        // Slots 1, 5 and 7 are cash packets from bags 1, 2 and 0. The other five
                        // slots take coupons 0–4 in order. With fewer than three bags or five
                        // coupons, the slot arrays keep their previous contents.
                        if (bags != null && bags.size() > 2 && coupons != null && coupons.size() > 4) {
                            prizeIcons[0] = coupons.get(0).getSicon();
                            prizeNames[0] = coupons.get(0).getSname();

                            prizeIcons[1] = "hb";
                            prizeNames[1] = bags.get(1) + "元现金红包";

                            prizeIcons[2] = coupons.get(1).getSicon();
                            prizeNames[2] = coupons.get(1).getSname();

                            prizeIcons[3] = coupons.get(2).getSicon();
                            prizeNames[3] = coupons.get(2).getSname();

                            prizeIcons[4] = coupons.get(3).getSicon();
                            prizeNames[4] = coupons.get(3).getSname();

                            prizeIcons[5] = "hb";
                            prizeNames[5] = bags.get(2) + "元现金红包";

                            prizeIcons[6] = coupons.get(4).getSicon();
                            prizeNames[6] = coupons.get(4).getSname();

                            prizeIcons[7] = "hb";
                            prizeNames[7] = bags.get(0) + "元现金红包";
                        }
                        // Both arrays always have eight entries, so the wheel receives them
                        // whenever mRotaryView is bound, even when the slot assignment above was
                        // skipped.
                        if (prizeIcons != null && prizeIcons.length > 0 && mRotaryView != null)
                            mRotaryView.setImages(prizeIcons);
                        if (prizeNames != null && prizeNames.length > 0 && mRotaryView != null)
                            mRotaryView.setNames(prizeNames);
                        // With ltype 1, the two repositories' static marking methods run for the
                        // user's phone in background transactions, and their tasks go to
                        // secondDisposable so onDestroy can cancel them.
                        if (prizeData.getLtype() == 1 && user != null) {
                            PrizeRepository prizeRepository = bagDataLoader;
                            String phone = user.getPhone();
                            prizeRepository.secondDisposable = prizeRepository.realm.executeTransactionAsync(
                                    realm -> PrizeRepository.markPrizeUsed(phone, realm), null, null);
                            CopPrizeRepository copPrizeRepository = couponDataLoader;
                            String userPhone = user.getPhone();
                            copPrizeRepository.secondDisposable = copPrizeRepository.realm.executeTransactionAsync(
                                    realm -> CopPrizeRepository.markCashPrizeRedeemed(userPhone, realm), null, null);
                        }
                        // With ctype 1, an async query looks for an existing cash-packet record
                        // for this phone; CopPrizeRepository.notifyByResult passes the results to
                        // the callback, whose onEmpty inserts one.
                        if (prizeData.getCtype() == 1 && user != null) {
                            CopPrizeRepository repository = couponDataLoader;
                            String phone = user.getPhone();
                            QueryCallback<CopPrize> callback = new QueryCallback<CopPrize>() {
                                @Override
                                public void onEmpty() {
                                    // The new record gets a fresh id, the user's phone, the
                                    // cash-packet name, zmoney as its amount and ltype as its
                                    // state, so the query below matches it on a later load.
                                    CopPrize data = new CopPrize();
                                    data.setSid(AppUtils.createId());
                                    data.setPhone(user.getPhone());
                                    data.setSname("现金红包");
                                    data.setZk(prizeData.getZmoney());
                                    data.setState(prizeData.getLtype());
                                    CopPrizeRepository prizeStore = couponDataLoader;
                                    prizeStore.firstDisposable = prizeStore.realm.executeTransactionAsync(new SaveCopPrize(data));
                                }

                                @Override
                                public void onComplete() {
                                }
                            };
                            RealmQuery<CopPrize> query = repository.realm.where(CopPrize.class);
                            query.equalTo("phone", phone);
                            query.and();
                            query.equalTo("sname", "现金红包");
                            // The listener fires once the async results load; the results object
                            // is not kept in a field.
                            query.findAllAsync().addChangeListener(
                                    results -> CopPrizeRepository.notifyByResult(callback, results));
                        }
                        // Returning here skips the error trace below, which is reached only for an
                        // empty or unparsable response.
                        return;
                    }
                }
                new Exception("init rotary data error.").printStackTrace();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves the wheel and the counter unchanged.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void initCallbacks() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * One click handler for the three views wired in the view binding, chosen by view id.
     */
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.rotary_back:
                finish();
                break;
            case R.id.rotary_record:
                Intent intent = new Intent(this, LuckyRotaryRecordActivity.class);
                // An empty phone is sent when no user is loaded, so the record screen always
                // receives the extra.
                intent.putExtra("phone", user == null ? "" : user.getPhone());
                startActivity(intent);
                break;
            case R.id.rotary_btn:
                // Guards run in order: missing user, no spins left, a spin started less than 5000
                // ms ago, and a wheel still turning. Example: a tap 3 seconds after the last spin
                // shows the wait toast and sends nothing.
                if (user == null) {
                    checkLogin();
                    return;
                }
                if (remainingTimes <= 0) {
                    Toast.makeText(getApplicationContext(), "今日机会已用完", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (System.currentTimeMillis() - lastSpinTime < 5000) {
                    Toast.makeText(this, "请稍等,正在抽奖", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!mRotaryView.isRotating()) {
                    // The time is recorded and the wheel set turning before the credential check,
                    // so startSpin measures the minimum spin from this moment.
                    lastSpinTime = System.currentTimeMillis();
                    mRotaryView.startRotate();
                    if (user == null) {
                        AppUtils.showToast("登录失效,请重新登录");
                        checkLogin();
                        return;
                    }
                    String uid = user.getPid();
                    String utoken = user.getUtoken();
                    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(utoken)) {
                        AppUtils.showToast("登录失效,请重新登录");
                        return;
                    }
                    // request type 1 draws a prize
                    EventReporter.request(1, uid, utoken, new LuckyRotaryDrawCallback(this));
                }
                break;
        }
    }

    /**
     * Holds back the wheel's stop so it turns at least 5000 ms in all. Example: if the draw answer
     * arrives 1200 ms after lastSpinTime, waitMillis is 3800; after 6000 ms it is 0 and the task
     * is posted at once.
     */
    public final void startSpin(final boolean showKefu, final int prizeIndex) {
        long waitMillis = 0L;
        long elapsed = System.currentTimeMillis() - lastSpinTime;
        if (elapsed < 5000)
            waitMillis = 5000 - elapsed;
        handler.postDelayed(() -> {
            // The activity may have finished during the delay; returning here avoids touching its
            // views.
            if (isFinishing()) return;
            try {
                // Turns to the pendingIndex field, not the prizeIndex parameter; prizeIndex and
                // showKefu go only to LuckyRotaryPrizeCallback.
                mRotaryView.rotateTo(pendingIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is attached even when rotateTo threw, since that exception is caught
            // above.
            mRotaryView.setGameListener(new LuckyRotaryPrizeCallback(LuckyRotaryActivity.this, showKefu, prizeIndex));
        }, waitMillis);
    }

    /**
     * The dialog's show, login and close actions all go through one LoginDialogCallback. Login
     * opens LoginActivity under request code 3006 and dismisses the dialog, while close only
     * dismisses it.
     */
    public final void showLoginDialog() {
        LoginDialogBuilder builder = new LoginDialogBuilder(this);
        LoginDialogCallback clickListener = new LoginDialogCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onLogin() {
                startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 3006);
                builder.dismiss();
            }

            @Override
            public void onClose() {
                builder.dismiss();
            }
        };
        LoginDialog dialog = builder.dialog;
        // Listeners are attached only when the builder created a dialog, but show is called either
        // way.
        if (dialog != null) {
            dialog.setOnShowListener(new ShowListener(clickListener));
            dialog.setClickListener(R.id.d_rot_login_btn, new LoginClickListener(clickListener));
            dialog.setClickListener(R.id.d_rot_login_close, new CloseClickListener(clickListener));
        }
        builder.show();
    }

    /**
     * Colours characters 6 and 7 yellow, right after the fixed six-character prefix. Example:
     * remainingTimes 3 highlights the pair 3次, while a two-digit count such as 12 highlights only
     * the digits.
     */
    public final void updateTimesText() {
        // Skipped while the views are not yet bound.
        if (msgView != null) {
            SpannableString builder = new SpannableString("您今日剩余 " + remainingTimes + "次 抽奖机会");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.YELLOW);
            builder.setSpan(span, 6, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            msgView.setText(builder);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the four async task slots on the two repositories that holds a task is cancelled
        // and then cleared.
        if (userManager != null) userManager.release();
        PrizeRepository prizeRepository = bagDataLoader;
        if (prizeRepository != null) {
            RealmAsyncTask saveTask = prizeRepository.firstDisposable;
            if (saveTask != null) {
                saveTask.cancel();
                prizeRepository.firstDisposable = null;
            }
            RealmAsyncTask updateTask = prizeRepository.secondDisposable;
            if (updateTask != null) {
                updateTask.cancel();
                prizeRepository.secondDisposable = null;
            }
        }
        CopPrizeRepository copPrizeRepository = couponDataLoader;
        if (copPrizeRepository != null) {
            RealmAsyncTask saveTask = copPrizeRepository.firstDisposable;
            if (saveTask != null) {
                saveTask.cancel();
                copPrizeRepository.firstDisposable = null;
            }
            RealmAsyncTask updateTask = copPrizeRepository.secondDisposable;
            if (updateTask != null) {
                updateTask.cancel();
                copPrizeRepository.secondDisposable = null;
            }
        }
    }

    /**
     * View fields filled by LuckyRotaryActivity_ViewBinding and set back to null by its unbind.
     */
    public ImageView mBack;
    public TextView mRecord;
    public RelativeLayout mLayout;
    public LuckyRotaryView mRotaryView;
    public ImageView mBtn;
    public RelativeLayout btmLayout;
    public TextView msgView;
}
