/*
 * Adapts a Realm transaction's OnSuccess to QueryCallback.onComplete, so async writes can report
 * completion; a null callback is ignored.
 */
package app.store;

import io.realm.Realm;

public final class ForwardingQueryCallback implements Realm.Transaction.OnSuccess {
    private final QueryCallback callback;

    public ForwardingQueryCallback(QueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
