package app.store;

import com.pelviren.elcrbm.core.bean.WareBean;

import io.realm.Realm;

/**
 * Holds the ware until execute runs, then hands it to realm.copyToRealmOrUpdate.
 */
public final class SaveWareBean implements Realm.Transaction {
    private final WareBean ware;

    public SaveWareBean(WareBean ware) {
        this.ware = ware;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(ware);
    }
}
