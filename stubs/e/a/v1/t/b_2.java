// Stand-in for Realm Java (not runnable here): the async transaction task under its obfuscated name. The stand-in runs
// transactions at once, so a cancel finds the task done, as a cancel after completion does in Realm.
package e.a.v1.t;

import app.prize.proxy.e0;

public final class b_2 implements e0 {

    private boolean cancelled;

    /**
     * cancel
     */
    public void a() {
        cancelled = true;
    }

    @Override
    public void cancel() {
        a();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
