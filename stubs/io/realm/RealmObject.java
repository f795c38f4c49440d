// Stand-in for Realm Java (io.realm, not runnable here): base class of the stored models.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    public RealmObject() {
        // a generated proxy binds itself to the row that its creator put in the thread's object context
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy;
    }

    public static boolean isValid(RealmModel object) {
        if (!isManaged(object)) {
            return true;
        }
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        return !state.realm.isClosed() && state.row.isValid();
    }
}
