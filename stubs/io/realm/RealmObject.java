// Stand-in for Realm Java (io.realm, not runnable here): base class of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
