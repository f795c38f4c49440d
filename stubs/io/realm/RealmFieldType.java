// Stand-in for Realm Java (io.realm, not runnable here): column types the proxies declare.
package io.realm;

public enum RealmFieldType {
    INTEGER, FLOAT, STRING, LIST, STRING_LIST
}
