// Stand-in for Realm Java (not runnable here): io.realm.RealmList under the obfuscated name the code calls it.
package e.a;

public class j0<E> extends io.realm.RealmList<E> {
}
