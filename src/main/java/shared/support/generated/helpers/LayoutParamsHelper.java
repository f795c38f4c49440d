/*
 * Creates RelativeLayout params of the given width and height with one verb rule added, such as
 * RelativeLayout.CENTER_IN_PARENT.
 */
package shared.support.generated.helpers;

import android.widget.RelativeLayout;

public class LayoutParamsHelper {

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(rule);
        return params;
    }
}
