/*
 * A subscribe-time Consumer for the countdown stream that takes a callback but keeps no reference
 * to it and does nothing, so subscribing calls no callback hook.
 */
package app.coupon.core.util;

import org.reactivestreams.Subscription;

import app.util.CountdownCallback;

import io.reactivex.functions.Consumer;

/**
 * Runs when a countdown is subscribed: its first tick comes at once, so nothing is due to the callback yet.
 */
public class SubscribeConsumer implements Consumer<Subscription> {

    public SubscribeConsumer(CountdownCallback callback) {
    }

    @Override
    public void accept(Subscription subscription) {
    }
}
