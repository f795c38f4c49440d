/*
 * Shared, stateless transaction that deletes every MessageBean; pass instance to a Realm
 * executeTransaction call rather than constructing a new one.
 */
package app.store;

import com.pelviren.elcrbm.core.bean.MessageBean;

import io.realm.Realm;

public final class DeleteMessagesTransaction implements Realm.Transaction {
    public static final DeleteMessagesTransaction instance = new DeleteMessagesTransaction();
    private DeleteMessagesTransaction() {
    }

    @Override
    public final void execute(Realm realm) {
        realm.delete(MessageBean.class);
    }
}
