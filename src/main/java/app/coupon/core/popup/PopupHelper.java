/*
 * Wraps a PopupWindow holding the loading layout, sized to its content and shown centred over the
 * activity's decor view until dismissPopup is called.
 */
package app.coupon.core.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelviren.elcrbm.zhekouyouhuiquan.R;

/**
 * The loading popup shown in the middle of the screen while a request runs.
 */
public class PopupHelper extends PopupWindow {

    public final Activity activity;

    public PopupHelper(Activity activity) {
        // Inflated with no parent, so the layout's root size comes from the WRAP_CONTENT values
        // passed here.
        super(activity.getLayoutInflater().inflate(R.layout.popup_loading, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismissPopup() {
        dismiss();
    }
}
