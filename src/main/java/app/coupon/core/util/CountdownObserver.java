/*
 * Gives CountdownCallback empty tick and finish hooks, so a subclass overrides only the one it
 * needs.
 */
package app.coupon.core.util;

import app.util.CountdownCallback;

/**
 * A countdown callback that does nothing on its ticks and end unless a subclass says otherwise.
 */
public class CountdownObserver<T> extends CountdownCallback {

    @Override
    public void onCountdownTick(Object tick) {
    }

    @Override
    public void onCountdownFinish() {
    }
}
