package app.store;

import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;

import io.realm.Realm;

/**
 * Holds the detail until execute runs, then hands it to realm.copyToRealmOrUpdate.
 */
public final class SaveDetailBean implements Realm.Transaction {
    private final DetailBean detail;

    public SaveDetailBean(DetailBean detail) {
        this.detail = detail;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(detail);
    }
}
