// Stand-in for Realm Java (not runnable here): io.realm.RealmList under the obfuscated name the code calls it.
package app.prize.proxy;

public class j0<E> extends e.a.j0<E> {
}
