package app.store;

import com.pelviren.elcrbm.core.bean.ActiveBean;

import app.prize.proxy.d0;

/**
 * Holds the bean until a runs, then hands it to realm.b.
 */
public final class SaveActiveBean implements d0.b_2 {
    private final ActiveBean bean;

    public SaveActiveBean(ActiveBean bean) {
        this.bean = bean;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(bean);
    }
}
