// Stand-in for Realm Java (io.realm, not runnable here): an in-memory store that all instances share for as long as
// the app process lives (Realm.init starts it empty). Models with a generated proxy are kept in tables and read
// through their proxies; the other models are kept as objects, replaced by the value of their @PrimaryKey field.
// Async transactions run at once on the calling thread, then call their success callback.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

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
    private static final List<RealmResults<?>> watched = new ArrayList<>();
    private static final Set<Class<?>> written = new HashSet<>();
    static int version;

    public final RealmSchema schema = store;
    private boolean inTransaction;

    public static void init(Context context) {
        applicationContext = context;
        store = new RealmSchema();
        watched.clear();
        version++;
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        // Writes are accepted outside a transaction here, while Realm throws IllegalStateException
        // unless a write transaction is open.
        return save(object, false);
    }

    public <E> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return save(object, true);
    }

    public <E> void copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        for (E object : objects) {
            save(object, true);
        }
    }

    /**
     * Deletes all objects of the class.
     */
    public void delete(Class<?> clazz) {
        checkIfValid();
        if (Mediator.proxied(clazz)) {
            schema.getTable(clazz).clear();
        } else {
            schema.objects(clazz).clear();
        }
        changed(clazz);
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            // An unmanaged object is copied field by field here, while Realm throws
            // IllegalArgumentException for it.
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
        // A non-proxied model replaces the object with the same primary key even through
        // copyToRealm, while Realm throws RealmPrimaryKeyConstraintException there.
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
            // Listeners run at once on the writing thread here, while Realm calls them later on
            // the looper of each listening thread.
            notifyListeners();
        }
    }

    /**
     * After a write: the change listeners of the open results of each written class hear of it.
     */
    private void notifyListeners() {
        Set<Class<?>> classes = new HashSet<>(written);
        written.clear();
        for (RealmResults<?> results : new ArrayList<>(watched)) {
            if (classes.contains(results.query.clazz) && !results.baseRealm.isClosed()) {
                results.notifyListeners();
            }
        }
    }

    static void watch(RealmResults<?> results) {
        for (RealmResults<?> watching : watched) {
            if (watching == results) {
                return;
            }
        }
        watched.add(results);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * The transaction has run when this returns, so cancelling the task it gives finds it done, as a cancel after
     * completion does in Realm.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        RuntimeException failure = null;
        inTransaction = true;
        try {
            // Writes made before a throw stay in the store here, while Realm cancels the
            // transaction and drops them all.
            transaction.execute(this);
        } catch (RuntimeException ex) {
            failure = ex;
        } finally {
            inTransaction = false;
        }
        notifyListeners();
        if (failure == null) {
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        } else if (onError != null) {
            onError.onError(failure);
        } else {
            RealmLog.warn("Transaction failed: %s", failure);
        }
        return () -> {
        };
    }
}
