package app.store;

import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import io.realm.Realm;

/**
 * Holds the prize until execute runs, then hands it to realm.copyToRealmOrUpdate.
 */
public final class SavePrizeBean implements Realm.Transaction {
    private final PrizeBean prize;

    public SavePrizeBean(PrizeBean prize) {
        this.prize = prize;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(prize);
    }
}
