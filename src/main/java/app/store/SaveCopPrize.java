package app.store;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import app.prize.proxy.d0;

/**
 * Holds the prize until a runs, then hands it to realm.b.
 */
public final class SaveCopPrize implements d0.b_2 {
    private final CopPrize prize;

    public SaveCopPrize(CopPrize prize) {
        this.prize = prize;
    }

    @Override
    public final void a(d0 realm) {
        realm.b(prize);
    }
}
