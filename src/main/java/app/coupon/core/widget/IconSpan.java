/*
 * An ImageSpan built only from a drawable, so it keeps ImageSpan's default bottom alignment.
 */
package app.coupon.core.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon drawn in place of the text it spans. */
public class IconSpan extends ImageSpan {

    public IconSpan(Drawable drawable) {
        super(drawable);
    }
}
