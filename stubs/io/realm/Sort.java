// Stand-in for Realm Java (io.realm, not runnable here): the sort orders.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
