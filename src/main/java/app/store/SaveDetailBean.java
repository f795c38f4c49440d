package app.store;

import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;

import app.prize.proxy.d0;

/**
 * Holds the detail until a runs, then hands it to realm.b.
 */
public final class SaveDetailBean implements d0.b_2 {
    private final DetailBean detail;

    public SaveDetailBean(DetailBean detail) {
        this.detail = detail;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(detail);
    }
}
