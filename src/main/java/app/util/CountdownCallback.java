/*
 * Base for countdown receivers, with start building the RxJava stream that feeds one.
 */
package app.util;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.RxActivity;

import app.coupon.core.util.NextConsumer;
import app.coupon.core.util.SubscribeConsumer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Receives a countdown's ticks (the seconds left, a Long) and its end.
 */
public abstract class CountdownCallback {

    public abstract void onCountdownTick(Object tick);

    public abstract void onCountdownFinish();

    /**
     * Ticks once a second on the main thread, from seconds down to 1, then finishes; stops unfinished
     * when the activity is destroyed.
     */
    public static Disposable start(RxActivity activity, final int seconds, CountdownCallback callback) {
        // interval starts at once and counts 0, 1, 2 on RxJava's computation thread; with seconds
        // 3 the ticks are 3, 2, 1 at 0, 1 and 2 seconds, then onCountdownFinish; seconds 0
        // finishes with no tick, a negative value makes take throw, and subscribe has no error
        // handler.
        return Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds).map(along -> AppUtils.countdownValue(seconds, along))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SubscribeConsumer(callback))
                .doOnNext(new NextConsumer(callback))
                .doOnComplete(() -> AppUtils.completeCountdown(callback))
                .compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }
}
