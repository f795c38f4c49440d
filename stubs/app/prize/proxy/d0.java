// Stand-in for Realm Java (not runnable here): io.realm.Realm under the obfuscated name the code calls it.
package app.prize.proxy;

public class d0 {
}
