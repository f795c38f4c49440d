/*
 * Stores itself as a static instance and initialises Realm when created; getRealm returns the
 * default Realm, which each caller must close.
 */
package com.pelviren.elcrbm.core;

import android.app.Application;

import io.realm.Realm;

public class CoreApplication extends Application {

    public static CoreApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
    }

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
