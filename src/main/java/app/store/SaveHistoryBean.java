package app.store;

import com.pelviren.elcrbm.core.bean.HistoryBean;

import app.prize.proxy.d0;

/**
 * Holds the history until a runs, then hands it to realm.b.
 */
public final class SaveHistoryBean implements d0.b_2 {
    private final HistoryBean history;

    public SaveHistoryBean(HistoryBean history) {
        this.history = history;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(history);
    }
}
