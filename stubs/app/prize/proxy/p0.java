// Stand-in for Realm Java (not runnable here): io.realm.RealmResults under the obfuscated name the code calls it.
// A listener hears the results when it is added and after each write to their class.
package app.prize.proxy;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;

public class p0<E> extends y<E> {

    public p0(RealmQuery<E> query) {
        super(query);
    }

    public void addChangeListener(RealmChangeListener<p0<E>> listener) {
        a.checkIfValid();
        listeners.add(listener);
        Realm.watch(this);
        listener.onChange(this);
    }

    public void a(RealmChangeListener<p0<E>> listener) {
        addChangeListener(listener);
    }

    /**
     * where
     */
    public RealmQuery<E> b() {
        return RealmQuery.createQueryFromResult(this);
    }

    /**
     * sort
     */
    public y<E> a(String fieldName, s0 sortOrder) {
        return b().a(fieldName, sortOrder).a();
    }
}
