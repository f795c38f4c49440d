// Stand-in for Realm Java (io.realm, not runnable here).
package io.realm.internal;

public class OsObject {

    /**
     * Unlike Realm Java, this stub never rejects a duplicate primary key.
     */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        long rowIndex = table.addEmptyRow();
        table.set(primaryKeyColumnIndex, rowIndex, primaryKeyValue);
        return rowIndex;
    }
}
