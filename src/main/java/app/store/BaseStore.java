package app.store;

import com.pelviren.elcrbm.core.CoreApplication;

import app.prize.proxy.d0;
import app.prize.proxy.e0;

import java.io.Serializable;

public class BaseStore implements Serializable {

    public d0 realm;
    public e0 firstDisposable;
    public e0 secondDisposable;

    /**
     * realm is taken from CoreApplication once, when the store is constructed.
     */
    public BaseStore() {
        realm = CoreApplication.getRealm();
    }
}
