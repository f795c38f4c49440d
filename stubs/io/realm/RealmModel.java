// Stand-in for Realm Java (io.realm, not runnable here): marker of the stored model classes.
package io.realm;

public interface RealmModel {
}
