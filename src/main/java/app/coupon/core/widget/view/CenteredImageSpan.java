/*
 * Only drawing is overridden; measuring stays with ImageSpan.
 */
package app.coupon.core.widget.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An ImageSpan drawn centred on the text of its line. */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        // y is the baseline; with ascent -40, descent 10 and a 30-pixel drawable the shift is (-40
        // + 10 - 30) / 2 = -30, so the drawable spans -30 to 0 and its middle, -15, matches the
        // text's middle.
        canvas.translate(x, y + (fm.ascent + fm.descent - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
