// Stand-in for Realm Java (not runnable here): the async transaction task under its obfuscated name. The stand-in runs
// transactions at once, so a cancel finds the task done, as a cancel after completion does in Realm.
package e.a.v1.t;

import app.prize.proxy.e0;

public final class b_2 implements e0 {

    /**
     * cancel
     */
    public void a() {
    }

    @Override
    public void cancel() {
    }
}
