package app.store;

import io.realm.Realm;

/**
 * Null callback is allowed; onSuccess then does nothing at all.
 */
public final class ForwardingTransactionCallback implements Realm.Transaction.OnSuccess {
    private final Realm.Transaction.OnSuccess callback;

    public ForwardingTransactionCallback(Realm.Transaction.OnSuccess callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
