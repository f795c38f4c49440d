package app.coupon.core.store;

import app.prize.proxy.d0;

/**
 * The error callback of an async transaction: prints the error, then hands it to callback, which may be null.
 */
public final class TransactionErrorHandler implements d0.b_2.OnError {
    private final d0.b_2.OnError callback;

    public TransactionErrorHandler(d0.b_2.OnError callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        if (callback != null) {
            callback.onError(error);
        }
    }
}
