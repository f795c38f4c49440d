// Stand-in for Realm Java (io.realm, not runnable here): a row of an in-memory table; it stays invalid once its table
// drops it.
package io.realm.internal;

import io.realm.RealmFieldType;

public class UncheckedRow implements Row {

    private final Table table;
    final Object[] cells;

    UncheckedRow(Table table, Object[] cells) {
        this.table = table;
        this.cells = cells;
    }

    @Override
    public long getIndex() {
        return table.indexOf(cells);
    }

    @Override
    public boolean isValid() {
        return getIndex() >= 0;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public String getString(long columnIndex) {
        return (String) cells[(int) columnIndex];
    }

    @Override
    public long getLong(long columnIndex) {
        Number value = (Number) cells[(int) columnIndex];
        return value == null ? 0 : value.longValue();
    }

    @Override
    public float getFloat(long columnIndex) {
        Number value = (Number) cells[(int) columnIndex];
        return value == null ? 0 : value.floatValue();
    }

    @Override
    public void setString(long columnIndex, String value) {
        cells[(int) columnIndex] = value;
    }

    @Override
    public void setLong(long columnIndex, long value) {
        cells[(int) columnIndex] = value;
    }

    @Override
    public void setFloat(long columnIndex, float value) {
        cells[(int) columnIndex] = value;
    }

    @Override
    public void setNull(long columnIndex) {
        cells[(int) columnIndex] = null;
    }

    @Override
    public OsList getValueList(long columnIndex, RealmFieldType type) {
        return new OsList(this, columnIndex);
    }

    @Override
    public OsList getModelList(long columnIndex) {
        return new OsList(this, columnIndex);
    }
}
