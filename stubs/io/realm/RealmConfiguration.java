// Stand-in for Realm Java (io.realm, not runnable here): the one in-memory "file" every instance opens.
package io.realm;

public class RealmConfiguration {

    public final String canonicalPath = "default.realm";
}
