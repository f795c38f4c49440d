package com.pelviren.elcrbm.core;

import android.app.Application;

import app.prize.proxy.d0;

import io.realm.Realm;

public class CoreApplication extends Application {

    public static CoreApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
    }

    public static d0 getRealm() {
        return new d0();
    }
}
