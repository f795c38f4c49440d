package app.store;

import com.pelviren.elcrbm.core.bean.HistoryBean;

import io.realm.Realm;

/**
 * Holds the history until execute runs, then hands it to realm.copyToRealmOrUpdate.
 */
public final class SaveHistoryBean implements Realm.Transaction {
    private final HistoryBean history;

    public SaveHistoryBean(HistoryBean history) {
        this.history = history;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(history);
    }
}
