package shared.modules.core.store;

import com.pelviren.elcrbm.core.CoreApplication;
import com.pelviren.elcrbm.core.bean.user.UserBean;

import app.prize.proxy.d0;

import io.realm.RealmQuery;

import java.io.Serializable;

/**
 * 登录用户的存储，只保留最后登录的一个
 */
public class UserRepository implements Serializable {

    public d0 realm;

    public UserRepository() {
        realm = CoreApplication.getRealm();
    }

    /**
     * @return 保存的用户，没有时为 null
     */
    public UserBean getUser() {
        realm.b();
        return new RealmQuery<>(realm, UserBean.class).c();
    }

    public void saveUser(UserBean user) {
        realm.a(store -> {
            store.a(UserBean.class);
            store.b(user);
        });
    }

    public void release() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
