/*
 * Base holder for a Realm taken from CoreApplication at construction, plus two async-task slots;
 * nothing here cancels the tasks or closes the Realm.
 */
package app.store;

import com.pelviren.elcrbm.core.CoreApplication;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.Serializable;

public class BaseStore implements Serializable {

    public Realm realm;
    public RealmAsyncTask firstDisposable;
    public RealmAsyncTask secondDisposable;

    public BaseStore() {
        realm = CoreApplication.getRealm();
    }
}
