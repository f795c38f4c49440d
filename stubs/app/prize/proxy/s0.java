// Stand-in for Realm Java (not runnable here): io.realm.Sort under the obfuscated name the code calls it.
package app.prize.proxy;

public enum s0 {
    ASCENDING, DESCENDING
}
