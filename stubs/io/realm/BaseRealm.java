// Stand-in for Realm Java (io.realm, not runnable here): what every Realm instance holds, under the plain and the
// obfuscated names that the code calls.
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    public static Context applicationContext;
    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    }, i = objectContext;

    public final long threadId = Thread.currentThread().getId(), a = threadId;
    public final RealmConfiguration configuration = new RealmConfiguration(), b = configuration;
    private boolean closed;

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void b() {
        checkIfValid();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean d() {
        return isClosed();
    }

    @Override
    public void close() {
        closed = true;
    }

    /**
     * What a proxy under construction binds to; the creator fills it, the proxy reads it in its inject method.
     */
    public static final class RealmObjectContext {
        public BaseRealm realm, a;
        public Row row, b;
        public ColumnInfo columnInfo, c;
        public boolean acceptDefaultValue, d;
        public List<String> excludeFields, e;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = a = realm;
            this.row = b = row;
            this.columnInfo = c = columnInfo;
            this.acceptDefaultValue = d = acceptDefaultValue;
            this.excludeFields = e = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }

        public void a() {
            clear();
        }
    }
}
