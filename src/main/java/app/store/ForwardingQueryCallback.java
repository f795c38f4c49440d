package app.store;

import app.prize.proxy.d0;

/**
 * callback may be null; completion is then dropped without any call.
 */
public final class ForwardingQueryCallback implements d0.b_2.b_3 {
    private final QueryCallback callback;

    public ForwardingQueryCallback(QueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
