package app.store;

import app.prize.proxy.d0;

/**
 * Null callback is allowed; a then does nothing at all.
 */
public final class ForwardingTransactionCallback implements d0.b_2.b_3 {
    private final d0.b_2.b_3 callback;

    public ForwardingTransactionCallback(d0.b_2.b_3 callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        if (callback != null) {
            callback.a();
        }
    }
}
