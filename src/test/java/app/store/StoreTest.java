/*
 * Checks the store repositories and transactions as the screens use them. Save transactions such
 * as SaveCopPrize run through executeTransactionAsync, repositories query and report to a
 * QueryCallback, and the Recorder logs which hook fired and how many rows arrived. Assertions
 * follow each write directly, so the tests rely on writes and listener updates having been applied
 * by the time the call returns. Live queries report again on every matching write until they are
 * replaced or closed, and static helpers mark rows as redeemed, used or read inside a transaction
 * they are given.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.ActiveBean;
import com.pelviren.elcrbm.core.bean.MessageBean;
import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;
import com.pelviren.elcrbm.core.bean.wxy.detail.DetailBean;

import io.realm.Realm;
import io.realm.RealmList;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The store rules, through the repositories as the screens call them (CoreApplication starts each test's store empty).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Realm realm = CoreApplication.getRealm();

    /** Records each hook call as text. */
    static class Recorder<T> extends QueryCallback<T> {
        /**
         * Hook names in call order; "results3" means onResults with three rows, which the text
         * comparisons check.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Every list passed to onResults, so a test can inspect the rows of the n-th report.
         */
        final List<List<T>> results = new ArrayList<>();

        @Override public void onComplete() { calls.add("complete"); }
        @Override public void onEmpty() { calls.add("empty"); }
        @Override public void onResult(T model) { calls.add("result"); }
        @Override public void onResults(List<T> list) { calls.add("results" + list.size()); results.add(list); }
    }

    /**
     * Builds an unmanaged prize; the phone query orders by dtime, and a null dtime is passed where
     * order does not matter.
     */
    public static CopPrize prize(String sid, String phone, String sname, String dtime) {
        CopPrize prize = new CopPrize();
        prize.setSid(sid);
        prize.setPhone(phone);
        prize.setSname(sname);
        prize.setDtime(dtime);
        return prize;
    }

    /**
     * Going by the unread counts the tests expect, state 0 marks an unread message and 1 a read
     * one.
     */
    public static MessageBean message(String sid, String date, int state) {
        MessageBean message = new MessageBean();
        message.setSid(sid);
        message.setDate(date);
        message.setState(state);
        return message;
    }

    @Test
    public void prizesOfAPhoneArriveOldestFirstAndAgainAfterEachSave() {
        realm.executeTransactionAsync(new SaveCopPrize(prize("b", "13800000000", "券B", "2024-05-02 10:00:00")));
        realm.executeTransactionAsync(new SaveCopPrize(prize("a", "13800000000", "券A", "2024-05-01 10:00:00")));
        realm.executeTransactionAsync(new SaveCopPrize(prize("c", "13900000000", "券C", "2024-04-01 10:00:00")));
        Recorder<CopPrize> callback = new Recorder<>();
        CopPrizeRepository repository = new CopPrizeRepository();
        // Only this phone's two prizes come back, with a before b because a has the earlier dtime,
        // even though it was saved second.
        repository.queryPrizesByPhone("13800000000", callback);
        assertEquals("[results2]", callback.calls.toString());
        assertEquals("a", callback.results.get(0).get(0).getSid());
        assertEquals("b", callback.results.get(0).get(1).getSid());

        // The query stays live: saving d reports again with three rows, and d comes first because
        // its dtime is the oldest.
        realm.executeTransactionAsync(new SaveCopPrize(prize("d", "13800000000", "券D", "2024-04-30 10:00:00")));
        assertEquals("[results2, results3]", callback.calls.toString());
        assertEquals("d", callback.results.get(1).get(0).getSid());
        // the repository's next query takes the place of its last
        Recorder<CopPrize> again = new Recorder<>();
        repository.queryPrizesByPhone("13800000000", again);
        // Once the repository has issued a second query, saving e reaches only the new callback,
        // so the first keeps its two reports while the new one gets results3 and then results4.
        realm.executeTransactionAsync(new SaveCopPrize(prize("e", "13800000000", "券E", "2024-05-03 10:00:00")));
        assertEquals("[results2, results3]", callback.calls.toString());
        assertEquals("[results3, results4]", again.calls.toString());
    }

    @Test
    public void aMissingOrNullPhoneOnlyReportsEmpty() {
        // Both the empty string and the literal text "null" count as no phone and give onEmpty
        // alone.
        for (String phone : new String[]{"", "null"}) {
            Recorder<CopPrize> callback = new Recorder<>();
            new CopPrizeRepository().queryPrizesByPhone(phone, callback);
            assertEquals("[empty]", callback.calls.toString());
        }
    }

    @Test
    public void theCashPrizeIsMarkedRedeemedAndTheListenerSeesItExist() {
        realm.executeTransactionAsync(new SaveCopPrize(prize("k", "13800000000", "券A", "2024-05-01 10:00:00")));
        Recorder<CopPrize> callback = new Recorder<>();
        // Matches this phone's prizes that carry the cash-prize sname; notifyByResult turns each
        // change into hooks.
        realm.where(CopPrize.class).equalTo("phone", "13800000000").and().equalTo("sname", "现金红包").findAllAsync()
                .addChangeListener(results -> CopPrizeRepository.notifyByResult(callback, results));
        realm.executeTransactionAsync(new SaveCopPrize(prize("m", "13800000000", "现金红包", "2024-05-02 10:00:00")));
        // The first report has no match and gives empty; after m is saved the report is complete
        // rather than onResults, so this path only signals that a match exists.
        assertEquals("[empty, complete]", callback.calls.toString());

        // Only the cash-prize row m gets state 1; prize k, with another sname, keeps 0.
        realm.executeTransactionAsync(r -> CopPrizeRepository.markCashPrizeRedeemed("13800000000", r), null, null);
        assertEquals(1, realm.where(CopPrize.class).equalTo("sid", "m").findFirst().getState());
        assertEquals(0, realm.where(CopPrize.class).equalTo("sid", "k").findFirst().getState());
    }

    @Test
    public void theDrawStateIsKeptPerPhoneAndMarkedUsedOnce() {
        PrizeRepository prizes = new PrizeRepository();
        // Two saves for one phone leave one PrizeBean row with the second call's values, so times
        // is 2 and zmoney is the last argument.
        prizes.savePrize("13800000000", 3, 1, 0, 2.5f);
        prizes.savePrize("13800000000", 2, 1, 0, 2.5f);
        List<PrizeBean> stored = realm.where(PrizeBean.class).findAll();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getTimes());
        assertEquals(2.5f, stored.get(0).getZmoney(), 0f);

        realm.executeTransactionAsync(r -> PrizeRepository.markPrizeUsed("13800000000", r));
        // markPrizeUsed sets ltype to 1 on that phone's row.
        assertEquals(1, realm.where(PrizeBean.class).equalTo("uid", "13800000000").findFirst().getLtype());
    }

    @Test
    public void latestMessageAndUnreadOnesFollowTheReadMarks() {
        Recorder<MessageBean> callback = new Recorder<>();
        MessageRepository messages = new MessageRepository();
        // With no messages stored, loadLatest reports an empty list (results0) rather than
        // onEmpty.
        messages.loadLatest(callback);
        assertEquals("[results0]", callback.calls.toString());

        realm.executeTransactionAsync(r -> {
            new SaveMessageBean(message("m1", "2024-05-01", 0)).execute(r);
            new SaveMessageBean(message("m2", "2024-05-03", 0)).execute(r);
            new SaveMessageBean(message("m3", "2024-05-02", 1)).execute(r);
        });
        // One transaction holding three saves gives one round: onResult for the latest message,
        // then onResults with the two state-0 messages.
        assertEquals("[results0, result, results2]", callback.calls.toString());

        realm.executeTransactionAsync(r -> MessageRepository.markMessageRead("m2", r));
        // Marking m2 read sends a new round whose unread list, the third onResults, holds one
        // message.
        assertEquals(1, callback.results.get(2).size());
        realm.executeTransactionAsync(MessageRepository::markAllMessagesRead);
        // Every write gives the pair onResult then unread onResults; marking all read ends with
        // results0.
        assertEquals("[results0, result, results2, result, results1, result, results0]", callback.calls.toString());

        // Closing drops the repository's listeners, so the delete below adds no call and the count
        // stays at 7.
        messages.close();
        realm.executeTransactionAsync(DeleteMessagesTransaction.instance);
        assertEquals(7, callback.calls.size());
        assertEquals(0, realm.where(MessageBean.class).findAll().size());
    }

    @Test
    public void latestFromResultsGivesDetachedCopiesNewestFirstOrEmpty() {
        MessageRepository messages = new MessageRepository();
        Recorder<MessageBean> callback = new Recorder<>();
        // With nothing stored, loadLatestFromResults calls only onEmpty.
        messages.loadLatestFromResults(callback, realm.where(MessageBean.class).findAllAsync());
        assertEquals("[empty]", callback.calls.toString());

        realm.copyToRealmOrUpdate(message("m1", "2024-05-01", 0));
        realm.copyToRealmOrUpdate(message("m2", "2024-05-03", 0));
        messages.loadLatestFromResults(callback, realm.where(MessageBean.class).findAllAsync());
        List<MessageBean> copies = callback.results.get(0);
        // Newest first by date, so m2 comes before m1.
        assertEquals("m2", copies.get(0).getSid());
        // The list holds detached copies: changing state on one leaves the stored m2 at 0.
        copies.get(0).setState(1);
        assertEquals(0, realm.where(MessageBean.class).equalTo("sid", "m2").findFirst().getState());
    }

    @Test
    public void itemDetailIsOnlySavedOnAStoredDetailAndFoundBySid() {
        RealmList<String> images = new RealmList<>();
        images.add("d1.png");
        // No DetailBean with sid s1 exists yet, so saveItemDetail creates nothing.
        realm.executeTransactionAsync(r -> DetailBeanRepository.saveItemDetail("s1", images, r));
        assertEquals(0, realm.where(DetailBean.class).findAll().size());

        DetailBean detail = new DetailBean();
        detail.setSid("s1");
        realm.executeTransactionAsync(new SaveDetailBean(detail));
        // Now the stored detail gets the image list, which the last assertion reads back.
        realm.executeTransactionAsync(r -> DetailBeanRepository.saveItemDetail("s1", images, r));

        Recorder<DetailBean> found = new Recorder<>();
        // findDetail reports onResult for a stored sid and onEmpty for an unknown one.
        DetailBeanRepository.findDetail("s1", found, realm.where(DetailBean.class).findAllAsync());
        DetailBeanRepository.findDetail("s2", found, realm.where(DetailBean.class).findAllAsync());
        assertEquals("[result, empty]", found.calls.toString());
        assertEquals("d1.png", realm.where(DetailBean.class).findFirst().getItem_detail().get(0));
    }

    @Test
    public void todaysActivityIsFoundByTodaysDateOnly() {
        ActiveBeanRepository activities = new ActiveBeanRepository();
        ActiveBean other = new ActiveBean();
        other.setDate("2000-01-01");
        realm.executeTransactionAsync(new SaveActiveBean(other));
        // Only a row dated today, formatted yyyy-MM-dd, counts, so the older row gives null.
        assertNull(activities.findToday());
        ActiveBean today = new ActiveBean();
        // Formats today with the JVM's default time zone.
        today.setDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        realm.executeTransactionAsync(new SaveActiveBean(today));
        assertEquals(today.getDate(), activities.findToday().getDate());
    }

    @Test
    public void deleteByClassEmptiesOnlyThatClass() {
        realm.copyToRealmOrUpdate(prize("a", "13800000000", "券A", null));
        realm.copyToRealmOrUpdate(message("m1", "2024-05-01", 0));
        // DeleteByClass removes every CopPrize row and leaves the MessageBean row alone.
        realm.executeTransactionAsync(new DeleteByClass(CopPrize.class));
        assertEquals(0, realm.where(CopPrize.class).findAll().size());
        assertEquals(1, realm.where(MessageBean.class).findAll().size());
    }
}
