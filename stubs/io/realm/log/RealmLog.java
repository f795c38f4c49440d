// Stand-in for Realm Java (io.realm, not runnable here): Realm's logger.
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    /**
     * warn
     */
    public static void c(String message, Object... args) {
        Log.w("REALM", String.format(message, args));
    }
}
