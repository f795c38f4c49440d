// Stand-in for Realm Java (not runnable here): the ordered results base (OrderedRealmCollectionImpl) under its
// obfuscated name: the query's matches as of the last write, and the change listeners.
package app.prize.proxy;

import io.realm.BaseRealm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class y<E> extends AbstractList<E> {

    public final BaseRealm a;
    // the native results, whose h() removes the change listeners
    public final y<E> d = this;
    public final RealmQuery<E> query;
    final List<RealmChangeListener<p0<E>>> listeners = new ArrayList<>();

    public y(RealmQuery<E> query) {
        this.query = query;
        a = query.b;
    }

    @Override
    public E get(int index) {
        return query.find().get(index);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    public void h() {
        listeners.clear();
    }

    @SuppressWarnings("unchecked")
    public void notifyListeners() {
        for (RealmChangeListener<p0<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange((p0<E>) this);
        }
    }
}
