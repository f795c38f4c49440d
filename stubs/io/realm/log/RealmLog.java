// Stand-in for Realm Java (io.realm, not runnable here): Realm's logger.
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    public static void warn(String message, Object... args) {
        Log.w("REALM", String.format(message, args));
    }
}
