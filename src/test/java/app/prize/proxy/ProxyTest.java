package app.prize.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import io.realm.RealmList;
import io.realm.RealmQuery;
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

    private final d0 realm = CoreApplication.getRealm();

    static CopPrize coupon(String sid, String sname) {
        CopPrize prize = new CopPrize();
        prize.setSid(sid);
        prize.setSname(sname);
        return prize;
    }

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
        realm.b(coupon("a", "券A"));
        realm.b(bag("u1", 3));
        CopPrize prize = new RealmQuery<>(realm, CopPrize.class).c();
        PrizeBean bean = new RealmQuery<>(realm, PrizeBean.class).c();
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
        prize.setSname("券B");
        bean.setTimes(1);
        assertEquals("券B", new RealmQuery<>(realm, CopPrize.class).a("sid", "a").c().getSname());
        assertEquals(1, new RealmQuery<>(realm, PrizeBean.class).a("uid", "u1").c().getTimes());
    }

    @Test
    public void savingByTheSameKeyUpdatesTheRowAndItsLinkedCoupons() {
        realm.b(bag("u1", 3, coupon("a", "券A"), coupon("b", "券B")));
        realm.b(bag("u1", 2, coupon("b", "券B2")));
        List<PrizeBean> beans = new RealmQuery<>(realm, PrizeBean.class).a();
        assertEquals(1, beans.size());
        assertEquals(2, beans.get(0).getTimes());
        assertEquals(Arrays.asList("5", "10"), beans.get(0).getBagData());
        assertEquals(1, beans.get(0).getCouponData().size());
        assertEquals("券B2", beans.get(0).getCouponData().get(0).getSname());
        assertEquals(2, new RealmQuery<>(realm, CopPrize.class).a().size());
    }

    @Test
    public void detachedCopiesAreUnmanagedAndChangeNothingStored() {
        realm.b(bag("u1", 3, coupon("a", "券A")));
        PrizeBean copy = realm.a(new RealmQuery<>(realm, PrizeBean.class).a()).get(0);
        assertFalse(copy instanceof RealmObjectProxy);
        assertFalse(copy.getCouponData().get(0) instanceof RealmObjectProxy);
        assertEquals("券A", copy.getCouponData().get(0).getSname());
        copy.setTimes(9);
        copy.getBagData().add("20");
        copy.getCouponData().get(0).setSname("改");
        PrizeBean stored = new RealmQuery<>(realm, PrizeBean.class).c();
        assertTrue(stored instanceof RealmObjectProxy);
        assertEquals(3, stored.getTimes());
        assertEquals(2, stored.getBagData().size());
        assertEquals("券A", stored.getCouponData().get(0).getSname());
    }
}
