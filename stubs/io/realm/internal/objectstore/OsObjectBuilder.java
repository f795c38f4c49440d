// Stand-in for Realm Java (io.realm, not runnable here): collects a row's values, then writes them into a new row or
// into the row that holds the same primary key.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * maxColumnIndex and the import flags are ignored in this stub; Realm Java uses the flags, for
     * example to skip writing unchanged values.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addString(long columnIndex, String value) {
        values.put(columnIndex, value);
    }

    public void addInteger(long columnIndex, Integer value) {
        values.put(columnIndex, value == null ? null : value.longValue());
    }

    public void addFloat(long columnIndex, Float value) {
        values.put(columnIndex, value);
    }

    public void addStringList(long columnIndex, RealmList<String> list) {
        values.put(columnIndex, list == null ? new ArrayList<>() : new ArrayList<Object>(list));
    }

    /**
     * The linked objects are managed already, so their row indexes are stored.
     */
    public void addObjectList(long columnIndex, RealmList<? extends RealmModel> list) {
        List<Object> rowIndexes = new ArrayList<>();
        for (RealmModel item : list) {
            rowIndexes.add(((RealmObjectProxy) item).realmGet$proxyState().row.getIndex());
        }
        values.put(columnIndex, rowIndexes);
    }

    public UncheckedRow createNewObject() {
        // No duplicate primary key check here, unlike Realm Java.
        return write(table.addEmptyRow());
    }

    public void updateExistingObject() {
        write(table.findFirst(table.primaryKeyColumnIndex, values.get(table.primaryKeyColumnIndex)));
    }

    private UncheckedRow write(long rowIndex) {
        for (Map.Entry<Long, Object> value : values.entrySet()) {
            table.set(value.getKey(), rowIndex, value.getValue());
        }
        return table.getUncheckedRow(rowIndex);
    }
}
