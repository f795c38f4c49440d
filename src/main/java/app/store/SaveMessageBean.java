package app.store;

import com.pelviren.elcrbm.core.bean.MessageBean;

import io.realm.Realm;

public final class SaveMessageBean implements Realm.Transaction {
    private final MessageBean message;

    public SaveMessageBean(MessageBean message) {
        // Holds the message until execute runs, then hands it to realm.copyToRealmOrUpdate.
        this.message = message;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(message);
    }
}
