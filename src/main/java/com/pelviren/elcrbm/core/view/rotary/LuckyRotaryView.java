/*
 * Draws the eight slots laid out by COLUMNS and ROWS on square cells and highlights slot current.
 * Spinning is a chain of posts: startRotate posts step, and each step moves current on by one and
 * posts itself again. While stepsLeft is -1 the chain never ends. rotateTo sets a countdown; the
 * final steps run slower, and at zero the chain stops and onRotaryStop fires. Detaching from the
 * window drops the pending step and reports a cancel if a spin was running.
 */
package com.pelviren.elcrbm.core.view.rotary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel: eight prize slots round a 3x3 grid whose centre holds the spin button. While it
 * rotates a highlight runs round the slots; after rotateTo it slows down and stops on that slot.
 */
public class LuckyRotaryView extends View {

    public interface RotaryListener {
        void onRotaryStart();

        void onRotaryStop();

        void onRotaryCancel();
    }

    // grid column and row of slots 0-7, clockwise from the top left
    private static final int[] COLUMNS = {0, 1, 2, 2, 2, 1, 0, 0};
    private static final int[] ROWS = {0, 0, 0, 1, 2, 2, 2, 1};

    /**
     * Both arrays need at least eight entries because onDraw reads indices 0 to 7. A null name
     * skips that slot's text.
     */
    public String[] images = new String[8];
    public String[] names = new String[8];
    public int current;
    /**
     * -1 means spin without end. A positive value counts the steps left before the stop.
     */
    public int stepsLeft = -1;
    public boolean rotating;
    public RotaryListener listener;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single Runnable instance, so that removeCallbacks can find and drop the pending post.
     */
    private final Runnable step = this::step;

    public LuckyRotaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(String[] images) {
        this.images = images;
        invalidate();
    }

    public void setNames(String[] names) {
        this.names = names;
        invalidate();
    }

    public void setGameListener(RotaryListener listener) {
        this.listener = listener;
    }

    public boolean isRotating() {
        return rotating;
    }

    public void startRotate() {
        // Ignored while spinning, so a repeated tap cannot start a second step chain that would
        // double the speed.
        if (rotating) return;
        rotating = true;
        // Clears any countdown left from an earlier rotateTo, so the new spin runs with no end
        // until rotateTo is called.
        stepsLeft = -1;
        if (listener != null) listener.onRotaryStart();
        postDelayed(step, 80);
    }

    /**
     * Stops on slot index after one more full round at least.
     */
    public void rotateTo(int index) {
        if (!rotating) startRotate();
        // Counts the steps from current to index and adds a full round; the +8 keeps the remainder
        // non-negative. For example, with current 5 and index 2: 8 + (2 - 5 + 8) % 8 = 13 steps,
        // and (5 + 13) % 8 = 2. If index equals current, the wheel turns exactly 8 steps.
        stepsLeft = 8 + (index - current + 8) % 8;
    }

    private void step() {
        current = (current + 1) % 8;
        invalidate();
        // The countdown decrements only when it is positive. At -1 the first test fails, so an
        // open-ended spin never stops here.
        if (stepsLeft > 0 && --stepsLeft == 0) {
            rotating = false;
            if (listener != null) listener.onRotaryStop();
            return;
        }
        // Once stepsLeft is between 1 and 4, each remaining step waits 300 ms instead of 80 ms,
        // which gives the slow-down before the stop.
        postDelayed(step, stepsLeft > 0 && stepsLeft < 5 ? 300 : 80);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
        // Reports a cancel only when a spin was cut short, then clears rotating so that a later
        // startRotate can run.
        if (rotating && listener != null) listener.onRotaryCancel();
        rotating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is a third of the shorter side, so the grid stays square and anchored at the
        // top left. At 900 px wide the cell is 300 and the gap is 18.75.
        float cell = Math.min(getWidth(), getHeight()) / 3f, gap = cell / 16;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cell / 8);
        for (int i = 0; i < 8; i++) {
            // Each box is inset by gap on every side. Slot 3 (column 2, row 1) with a 300 px cell
            // spans left 618.75 to right 881.25.
            float left = COLUMNS[i] * cell + gap, top = ROWS[i] * cell + gap, right = left + cell - 2 * gap;
            paint.setColor(i == current ? 0xFFFFC107 : 0xFFFFF8E1);
            canvas.drawRoundRect(left, top, right, top + cell - 2 * gap, gap, gap, paint);
            // placeholder art: a red cash packet ("hb"), else an orange coupon
            paint.setColor("hb".equals(images[i]) ? 0xFFD32F2F : 0xFFFF8A65);
            canvas.drawRect(left + cell / 4, top + gap, right - cell / 4, top + cell / 2, paint);
            if (names[i] == null) continue;
            paint.setColor(0xFF4E342E);
            // Names are shortened with an ellipsis to fit the box width, so long text does not
            // spill into neighbouring slots.
            canvas.drawText(TextUtils.ellipsize(names[i], paint, right - left, TextUtils.TruncateAt.END).toString(),
                    (left + right) / 2, top + cell * 3 / 4, paint);
        }
    }
}
