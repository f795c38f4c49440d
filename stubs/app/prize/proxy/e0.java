// Stand-in for Realm Java (not runnable here): io.realm.RealmAsyncTask under the obfuscated name the code calls it.
package app.prize.proxy;

public interface e0 extends io.realm.RealmAsyncTask {
}
