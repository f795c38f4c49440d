// Stand-in for Realm Java (io.realm, not runnable here): base of a proxy's column indexes; each proxy overrides one name
// of the copy method (plain or obfuscated), which the stand-in never calls.
package io.realm.internal;

public abstract class ColumnInfo {

    public ColumnInfo(int columnCount, boolean mutable) {
    }

    protected final long addColumnDetails(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.getColumnIndex(internalName);
    }

    protected final long a(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return addColumnDetails(javaName, internalName, objectSchemaInfo);
    }

    protected void copy(ColumnInfo src, ColumnInfo dst) {
    }

    protected void a(ColumnInfo src, ColumnInfo dst) {
    }
}
