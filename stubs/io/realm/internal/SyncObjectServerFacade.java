// Stand-in for Realm Java (io.realm, not runnable here): gives the context that Realm.init was given.
package io.realm.internal;

import android.content.Context;

import io.realm.BaseRealm;

public class SyncObjectServerFacade {

    public static Context getApplicationContext() {
        return BaseRealm.applicationContext;
    }
}
