// Stand-in for Realm Java (io.realm, not runnable here): list field of a stored model.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> unmanaged = new ArrayList<>();

    @Override
    public E get(int index) {
        return unmanaged.get(index);
    }

    @Override
    public int size() {
        return unmanaged.size();
    }

    @Override
    public void add(int index, E element) {
        unmanaged.add(index, element);
    }
}
