package app.store;

import com.pelviren.elcrbm.core.bean.MessageBean;

import app.prize.proxy.d0;

public final class SaveMessageBean implements d0.b_2 {
    private final MessageBean message;

    public SaveMessageBean(MessageBean message) {
        // Holds the message until a runs, then hands it to realm.b.
        this.message = message;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(message);
    }
}
