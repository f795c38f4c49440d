package app.store;

import com.pelviren.elcrbm.core.bean.WareBean;

import app.prize.proxy.d0;

/**
 * Holds the ware until a runs, then hands it to realm.b.
 */
public final class SaveWareBean implements d0.b_2 {
    private final WareBean ware;

    public SaveWareBean(WareBean ware) {
        this.ware = ware;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(ware);
    }
}
