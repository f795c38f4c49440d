package app.store;

import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import app.prize.proxy.d0;

/**
 * Holds the prize until a runs, then hands it to realm.b.
 */
public final class SavePrizeBean implements d0.b_2 {
    private final PrizeBean prize;

    public SavePrizeBean(PrizeBean prize) {
        this.prize = prize;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(prize);
    }
}
