// Stand-in for Realm Java (io.realm, not runnable here): base of a proxy's column indexes; the proxies override its
// copy method, which the stand-in never calls.
package io.realm.internal;

public abstract class ColumnInfo {

    public ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getColumnIndex(internalName);
    }

    /**
     * Empty in this stub; Realm Java declares this method abstract.
     */
    protected void copy(ColumnInfo src, ColumnInfo dst) {
    }
}
