package app.store;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import io.realm.Realm;

/**
 * Holds the prize until execute runs, then hands it to realm.copyToRealmOrUpdate.
 */
public final class SaveCopPrize implements Realm.Transaction {
    private final CopPrize prize;

    public SaveCopPrize(CopPrize prize) {
        this.prize = prize;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(prize);
    }
}
