// Stand-in for Realm Java (io.realm, not runnable here): handle of an async transaction.
package io.realm;

public interface RealmAsyncTask {
    void cancel();
}
