// Stand-in for Realm Java (io.realm, not runnable here): a list cell of a row (strings, or row indexes of linked models).
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {

    private final List<Object> values;

    @SuppressWarnings("unchecked")
    public OsList(UncheckedRow row, long columnIndex) {
        int column = (int) columnIndex;
        if (row.cells[column] == null) {
            row.cells[column] = new ArrayList<>();
        }
        values = (List<Object>) row.cells[column];
    }

    public Object getValue(long index) {
        return values.get((int) index);
    }

    public void insert(long index, Object value) {
        values.add((int) index, value);
    }

    public long size() {
        return values.size();
    }

    public void removeAll() {
        values.clear();
    }

    public void addNull() {
        values.add(null);
    }

    public void addString(String value) {
        values.add(value);
    }

    public void addRow(long rowIndex) {
        values.add(rowIndex);
    }

    public void setRow(long index, long rowIndex) {
        values.set((int) index, rowIndex);
    }
}
