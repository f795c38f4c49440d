// Stand-in for Realm Java (not runnable here): io.realm.ImportFlag under the obfuscated name the code calls it.
package app.prize.proxy;

public interface q extends io.realm.ImportFlag {
}
