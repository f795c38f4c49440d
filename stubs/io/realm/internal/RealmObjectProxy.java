// Stand-in for Realm Java (io.realm, not runnable here): what the generated proxies implement; each proxy implements
// one name of each pair (plain or obfuscated) and the other reaches it.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    default void realm$injectObjectContext() {
        k();
    }

    default void k() {
        realm$injectObjectContext();
    }

    default ProxyState<?> realmGet$proxyState() {
        return i();
    }

    default ProxyState<?> i() {
        return realmGet$proxyState();
    }

    /**
     * A detached copy and the smallest depth it was made at.
     */
    class CacheData<E extends RealmModel> {
        public int minDepth, a;
        public final E object, b;

        public CacheData(int minDepth, E object) {
            this.minDepth = a = minDepth;
            this.object = b = object;
        }
    }
}
