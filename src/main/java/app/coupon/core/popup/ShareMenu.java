/*
 * Builds a full-width, focusable bottom popup from the share layout and lets one click listener
 * serve all five share items; the caller tells the items apart by view id and opens and closes the
 * menu with showPopup and dismissPopup.
 */
package app.coupon.core.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * The share menu at the bottom of the screen: share channels and the copy-link / copy-token items.
 */
public class ShareMenu extends PopupWindow {

    public static final int[] ITEMS = {R.id.share_wechat, R.id.share_moment, R.id.share_session,
            R.id.share_copy_link, R.id.share_copy_token};
    public final Activity activity;

    public ShareMenu(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_share_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        // Every id in ITEMS must exist in the layout; findViewById returns null for a missing one
        // and this call then throws a NullPointerException.
        for (int id : ITEMS) getContentView().findViewById(id).setOnClickListener(listener);
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopup() {
        dismiss();
    }
}
