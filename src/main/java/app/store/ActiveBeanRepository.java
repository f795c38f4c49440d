/*
 * Looks up today's ActiveBean by its date field, using the Realm taken from CoreApplication at
 * construction.
 */
package app.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.ActiveBean;

import app.util.AppUtils;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 活动的存储
 */
public class ActiveBeanRepository implements Serializable {

    public Realm realm;

    public ActiveBeanRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * 查找今天对应的活动信息
     *
     * @return 今天对应的活动信息
     */
    public ActiveBean findToday() {
        // The query is an exact string match, so stored date values must use this same yyyy-MM-dd
        // pattern.
        String today = AppUtils.formatNow("yyyy-MM-dd");

        RealmQuery<ActiveBean> query = realm.where(ActiveBean.class);
        query.equalTo("date", today);
        // findFirst returns null when no bean has today's date.
        return query.findFirst();
    }

}
