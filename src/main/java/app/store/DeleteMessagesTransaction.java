package app.store;

import com.pelviren.elcrbm.core.bean.MessageBean;

import app.prize.proxy.d0;

public final class DeleteMessagesTransaction implements d0.b_2 {
    /**
     * Has no state, so this one shared instance serves every call; the constructor is private.
     */
    public static final DeleteMessagesTransaction instance = new DeleteMessagesTransaction();
    private DeleteMessagesTransaction() {
    }

    @Override
    public final void a(d0 realm) {
        realm.a(MessageBean.class);
    }
}
