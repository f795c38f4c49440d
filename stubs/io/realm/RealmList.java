// Stand-in for Realm Java (io.realm, not runnable here): list field of a model; a plain list until managed,
// then a view of the row's list column (strings, or row indexes of linked models).
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Only get, size, add and clear are defined, so set and remove throw UnsupportedOperationException
 * from AbstractList, while Realm's list supports them.
 */
public class RealmList<E> extends AbstractList<E> {

    private final List<E> unmanaged;
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        this(null, null, null);
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
        unmanaged = osList == null ? new ArrayList<>() : null;
    }

    public boolean isManaged() {
        return osList != null;
    }

    @Override
    public E get(int index) {
        if (!isManaged()) {
            return unmanaged.get(index);
        }
        Object value = osList.getValue(index);
        if (clazz == String.class) {
            return clazz.cast(value);
        }
        Realm owner = (Realm) realm;
        return Mediator.newInstance(clazz, owner, owner.schema.getTable(clazz).getUncheckedRow((Long) value));
    }

    @Override
    public int size() {
        return isManaged() ? (int) osList.size() : unmanaged.size();
    }

    @Override
    public void add(int index, E element) {
        if (!isManaged()) {
            unmanaged.add(index, element);
        } else {
            osList.insert(index, element instanceof RealmObjectProxy
                    ? (Object) ((RealmObjectProxy) element).realmGet$proxyState().row.getIndex() : element);
        }
    }

    @Override
    public void clear() {
        if (isManaged()) {
            osList.removeAll();
        } else {
            unmanaged.clear();
        }
    }
}
