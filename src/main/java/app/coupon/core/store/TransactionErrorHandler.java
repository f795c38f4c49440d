/*
 * Adapts an async transaction's error callback: every error's stack trace is printed first, then
 * the error is forwarded to the wrapped callback when one was given.
 */
package app.coupon.core.store;

import io.realm.Realm;

/**
 * The error callback of an async transaction: prints the error, then hands it to callback, which may be null.
 */
public final class TransactionErrorHandler implements Realm.Transaction.OnError {
    private final Realm.Transaction.OnError callback;

    public TransactionErrorHandler(Realm.Transaction.OnError callback) {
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
