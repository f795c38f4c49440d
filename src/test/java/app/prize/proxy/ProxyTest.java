/*
 * Exercises Realm's generated proxies for CopPrize and PrizeBean through the shared store that
 * CoreApplication hands out. Helpers build unmanaged beans, copyToRealmOrUpdate stores them, and
 * the tests then work either on the managed proxies that queries return or on the detached copies
 * that copyFromRealm returns. Three rules are pinned down: a managed object's key field cannot
 * change, saving under an existing key replaces the row and its lists, and detached copies never
 * write back to the store.
 */
package app.prize.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import io.realm.RealmList;
import io.realm.Realm;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The generated proxies' own rules, as the store reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    /**
     * The app-wide store; every test here reads and writes through it.
     */
    private final Realm realm = CoreApplication.getRealm();

    static CopPrize coupon(String sid, String sname) {
        CopPrize prize = new CopPrize();
        prize.setSid(sid);
        prize.setSname(sname);
        return prize;
    }

    /**
     * Every bag gets the same two bagData strings, so list contents can be checked after an
     * update; couponData holds whatever coupons are passed, possibly none.
     */
    static PrizeBean bag(String uid, int times, CopPrize... coupons) {
        PrizeBean bean = new PrizeBean();
        bean.setUid(uid);
        bean.setTimes(times);
        bean.setBagData(new RealmList<>());
        bean.getBagData().addAll(Arrays.asList("5", "10"));
        bean.setCouponData(new RealmList<>());
        bean.getCouponData().addAll(Arrays.asList(coupons));
        return bean;
    }

    @Test
    public void aManagedObjectKeepsItsPrimaryKeyAndWritesOtherFieldsToItsRow() {
        realm.copyToRealmOrUpdate(coupon("a", "券A"));
        realm.copyToRealmOrUpdate(bag("u1", 3));
        CopPrize prize = realm.where(CopPrize.class).findFirst();
        PrizeBean bean = realm.where(PrizeBean.class).findFirst();
        // Changing sid on a managed proxy throws RealmException, and so does uid below, because a
        // stored row's key cannot be changed.
        try {
            prize.setSid("b");
            fail();
        } catch (RealmException expected) {
        }
        try {
            bean.setUid("u2");
            fail();
        } catch (RealmException expected) {
        }
        // Non-key setters on a managed object write straight to its row, so a fresh query sees the
        // new values without any further save.
        prize.setSname("券B");
        bean.setTimes(1);
        assertEquals("券B", realm.where(CopPrize.class).equalTo("sid", "a").findFirst().getSname());
        assertEquals(1, realm.where(PrizeBean.class).equalTo("uid", "u1").findFirst().getTimes());
    }

    @Test
    public void savingByTheSameKeyUpdatesTheRowAndItsLinkedCoupons() {
        realm.copyToRealmOrUpdate(bag("u1", 3, coupon("a", "券A"), coupon("b", "券B")));
        // Same uid u1, so the row is replaced rather than added: times becomes 2, and couponData
        // now holds only coupon b, whose sname is updated in place.
        realm.copyToRealmOrUpdate(bag("u1", 2, coupon("b", "券B2")));
        List<PrizeBean> beans = realm.where(PrizeBean.class).findAll();
        assertEquals(1, beans.size());
        assertEquals(2, beans.get(0).getTimes());
        assertEquals(Arrays.asList("5", "10"), beans.get(0).getBagData());
        assertEquals(1, beans.get(0).getCouponData().size());
        assertEquals("券B2", beans.get(0).getCouponData().get(0).getSname());
        // Coupon a is dropped from the list but not deleted, and b was updated rather than added,
        // so two CopPrize rows remain.
        assertEquals(2, realm.where(CopPrize.class).findAll().size());
    }

    @Test
    public void detachedCopiesAreUnmanagedAndChangeNothingStored() {
        realm.copyToRealmOrUpdate(bag("u1", 3, coupon("a", "券A")));
        // copyFromRealm returns plain objects down to the list elements, so neither the bean nor
        // its coupon is a RealmObjectProxy.
        PrizeBean copy = realm.copyFromRealm(realm.where(PrizeBean.class).findAll()).get(0);
        assertFalse(copy instanceof RealmObjectProxy);
        assertFalse(copy.getCouponData().get(0) instanceof RealmObjectProxy);
        assertEquals("券A", copy.getCouponData().get(0).getSname());
        copy.setTimes(9);
        copy.getBagData().add("20");
        copy.getCouponData().get(0).setSname("改");
        // The stored row keeps times 3, two bagData entries and the old sname, since edits to the
        // copy are never written back.
        PrizeBean stored = realm.where(PrizeBean.class).findFirst();
        assertTrue(stored instanceof RealmObjectProxy);
        assertEquals(3, stored.getTimes());
        assertEquals(2, stored.getBagData().size());
        assertEquals("券A", stored.getCouponData().get(0).getSname());
    }
}
