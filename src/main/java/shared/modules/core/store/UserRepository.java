/*
 * Keeps at most one UserBean in the realm obtained from CoreApplication. saveUser deletes every
 * stored user and writes the new one in one async transaction, and getUser reads the first stored
 * user. release closes the realm and sets it to null, so the other methods must not run after it.
 */
package shared.modules.core.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.user.UserBean;

import io.realm.Realm;

import java.io.Serializable;

/**
 * 登录用户的存储，只保留最后登录的一个
 */
public class UserRepository implements Serializable {

    public Realm realm;

    public UserRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * @return 保存的用户，没有时为 null
     */
    public UserBean getUser() {
        return realm.where(UserBean.class).findFirst();
    }

    public void saveUser(UserBean user) {
        // Deleting and writing inside the same transaction means no reader sees two users, or
        // none, between the two steps.
        realm.executeTransactionAsync(store -> {
            store.delete(UserBean.class);
            store.copyToRealmOrUpdate(user);
        });
    }

    public void release() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
