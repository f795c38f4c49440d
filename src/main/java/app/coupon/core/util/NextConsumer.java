/*
 * Adapts a CountdownCallback to an RxJava Consumer: each value the stream emits, the Long of
 * seconds left in CountdownCallback.start, goes to onCountdownTick.
 */
package app.coupon.core.util;

import app.util.CountdownCallback;

import io.reactivex.functions.Consumer;

/**
 * Hands each countdown value to the callback.
 */
public class NextConsumer implements Consumer<Object> {

    public final CountdownCallback callback;

    public NextConsumer(CountdownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object tick) {
        callback.onCountdownTick(tick);
    }
}
