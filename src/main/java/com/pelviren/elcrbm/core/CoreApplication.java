package com.pelviren.elcrbm.core;

import android.app.Application;

import app.prize.proxy.d0;

public class CoreApplication extends Application {

    public static CoreApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static d0 getRealm() {
        return new d0();
    }
}
