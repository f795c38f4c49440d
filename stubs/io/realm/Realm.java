// Stand-in for Realm Java (io.realm, not runnable here): an in-memory store that all instances share for as long as
// the app process lives (Realm.init starts it empty). Models with a generated proxy are kept in tables and read
// through their proxies; the other models are kept as objects, replaced by the value of their @PrimaryKey field.
package io.realm;

import android.content.Context;

import app.prize.proxy.y;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm extends BaseRealm {

    private static RealmSchema store = new RealmSchema();
    private static final List<y<?>> watched = new ArrayList<>();
    private static final Set<Class<?>> written = new HashSet<>();
    static int version;

    public final RealmSchema schema = store, j = schema;
    protected boolean inTransaction;

    public static void init(Context context) {
        applicationContext = context;
        store = new RealmSchema();
        watched.clear();
        version++;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmSchema c() {
        return getSchema();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * copyToRealm
     */
    public <E extends RealmModel> E a(E object, ImportFlag... flags) {
        return save(object, false);
    }

    /**
     * copyToRealmOrUpdate
     */
    public <E> E b(E object) {
        return save(object, true);
    }

    /**
     * copyToRealmOrUpdate of each object
     */
    public void a(Iterable<?> objects, ImportFlag... flags) {
        for (Object object : objects) {
            save(object, true);
        }
    }

    /**
     * delete: all objects of the class
     */
    public void a(Class<?> clazz) {
        checkIfValid();
        if (Mediator.proxied(clazz)) {
            schema.getTable(clazz).clear();
        } else {
            schema.objects(clazz).clear();
        }
        changed(clazz);
    }

    /**
     * copyFromRealm: detached copies
     */
    public <E> List<E> a(Iterable<E> objects) {
        checkIfValid();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(object instanceof RealmObjectProxy ? Mediator.createDetachedCopy(object, cache) : detach(object));
        }
        return copies;
    }

    <E> List<E> all(Class<E> clazz) {
        checkIfValid();
        List<E> all = new ArrayList<>();
        if (Mediator.proxied(clazz)) {
            Table table = schema.getTable(clazz);
            for (long i = 0; i < table.size(); i++) {
                all.add(Mediator.newInstance(clazz, this, table.getUncheckedRow(i)));
            }
        } else {
            for (Object object : schema.objects(clazz)) {
                all.add(clazz.cast(object));
            }
        }
        return all;
    }

    private <E> E save(E object, boolean update) {
        checkIfValid();
        Class<?> clazz = Mediator.modelClass(object);
        E saved = Mediator.proxied(clazz) ? Mediator.copyOrUpdate(this, object, update) : keep(clazz, object);
        changed(clazz);
        return saved;
    }

    private <E> E keep(Class<?> clazz, E object) {
        List<Object> objects = schema.objects(clazz);
        E copy = detach(object);
        try {
            for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
                for (Field key : c.getDeclaredFields()) {
                    if (key.isAnnotationPresent(PrimaryKey.class)) {
                        key.setAccessible(true);
                        for (int i = 0; i < objects.size(); i++) {
                            if (Objects.equals(key.get(objects.get(i)), key.get(object))) {
                                objects.set(i, copy);
                                return copy;
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException ex) {
            throw new RealmException(ex.toString());
        }
        objects.add(copy);
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E object) {
        try {
            E copy = (E) object.getClass().newInstance();
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException ex) {
            throw new RealmException(ex.toString());
        }
    }

    private void changed(Class<?> clazz) {
        version++;
        written.add(clazz);
        if (!inTransaction) {
            notifyListeners();
        }
    }

    /**
     * After a write: the change listeners of the open results of each written class hear of it.
     */
    protected void notifyListeners() {
        Set<Class<?>> classes = new HashSet<>(written);
        written.clear();
        for (y<?> results : new ArrayList<>(watched)) {
            if (classes.contains(results.query.clazz) && !results.a.isClosed()) {
                results.notifyListeners();
            }
        }
    }

    public static void watch(y<?> results) {
        for (y<?> watching : watched) {
            if (watching == results) {
                return;
            }
        }
        watched.add(results);
    }
}
