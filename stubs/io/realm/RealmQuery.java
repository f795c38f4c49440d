// Stand-in for Realm Java (io.realm, not runnable here): a query over the in-memory store, or over earlier results;
// fields are read through the model's getters.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    final Realm realm;
    final Class<E> clazz;
    private final RealmResults<E> source;
    private final List<Object[]> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;
    private List<E> found;
    private int foundAt;

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    private RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    static <E> RealmQuery<E> createQueryFromResult(RealmResults<E> results) {
        return new RealmQuery<>(results.query.realm, results.query.clazz, results);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // An unknown field fails only when matches are read here, while Realm rejects it when the
        // condition is added.
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkIfValid();
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        List<E> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this);
    }

    public RealmResults<E> findAllAsync() {
        // This gives results that are already loaded, while Realm gives results that fill in later
        // on the looper.
        return findAll();
    }

    /**
     * The matches as of the last write.
     */
    public List<E> find() {
        if (found == null || foundAt != Realm.version) {
            foundAt = Realm.version;
            found = new ArrayList<>();
            for (E object : source != null ? source : realm.all(clazz)) {
                if (matches(object)) {
                    found.add(object);
                }
            }
            if (sortField != null) {
                found.sort((left, right) -> compare(value(left, sortField), value(right, sortField)) * (sortOrder == Sort.DESCENDING ? -1 : 1));
            }
        }
        return found;
    }

    private boolean matches(E object) {
        for (Object[] condition : conditions) {
            if (!Objects.equals(value(object, (String) condition[0]), condition[1])) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object left, Object right) {
        return left == null ? (right == null ? 0 : -1) : right == null ? 1 : ((Comparable<Object>) left).compareTo(right);
    }

    private static Object value(Object object, String fieldName) {
        String name = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        try {
            try {
                return object.getClass().getMethod("get" + name).invoke(object);
            } catch (NoSuchMethodException ex) {
                return object.getClass().getMethod("is" + name).invoke(object);
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", ex);
        }
    }
}
