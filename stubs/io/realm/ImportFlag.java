// Stand-in for Realm Java (io.realm, not runnable here): import options; the code passes none.
package io.realm;

public interface ImportFlag {
}
