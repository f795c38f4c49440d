// Stand-in for Realm Java (io.realm, not runnable here): a query's matches as of the last write, and their change
// listeners. A listener hears the results when it is added and after each write to their class.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    public final BaseRealm baseRealm;
    final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        baseRealm = query.realm;
    }

    @Override
    public E get(int index) {
        return query.find().get(index);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        // No looper is needed here, while Realm throws IllegalStateException when a listener is
        // added on a thread without one.
        baseRealm.checkIfValid();
        listeners.add(listener);
        Realm.watch(this);
        listener.onChange(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    public RealmQuery<E> where() {
        return RealmQuery.createQueryFromResult(this);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }
}
