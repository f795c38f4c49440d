// Stand-in for Realm Java (io.realm, not runnable here): change listener of a results set.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
