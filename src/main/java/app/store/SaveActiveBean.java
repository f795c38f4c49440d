package app.store;

import com.pelviren.elcrbm.core.bean.ActiveBean;

import io.realm.Realm;

/**
 * Holds the bean until execute runs, then hands it to realm.copyToRealmOrUpdate.
 */
public final class SaveActiveBean implements Realm.Transaction {
    private final ActiveBean bean;

    public SaveActiveBean(ActiveBean bean) {
        this.bean = bean;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(bean);
    }
}
