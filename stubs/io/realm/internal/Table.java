// Stand-in for Realm Java (io.realm, not runnable here): an in-memory table of rows (one cell per column); the
// "native pointer" is its number in this process.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Table {

    private static final List<Table> tables = new ArrayList<>();

    private final long nativePtr;
    private final String name;
    private final int columnCount;
    public final long primaryKeyColumnIndex;
    private final List<Object[]> rows = new ArrayList<>();

    public Table(OsObjectSchemaInfo schemaInfo) {
        name = schemaInfo.className;
        columnCount = schemaInfo.names.size();
        primaryKeyColumnIndex = schemaInfo.primaryKeyColumnIndex;
        synchronized (tables) {
            nativePtr = tables.size();
            tables.add(this);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return name;
    }

    public long size() {
        return rows.size();
    }

    public void clear() {
        rows.clear();
    }

    long indexOf(Object[] cells) {
        return rows.indexOf(cells);
    }

    public long addEmptyRow() {
        rows.add(new Object[columnCount]);
        return rows.size() - 1;
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, rows.get((int) rowIndex));
    }

    public long findFirst(long columnIndex, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i)[(int) columnIndex], value)) {
                return i;
            }
        }
        return -1;
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public void set(long columnIndex, long rowIndex, Object value) {
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    /**
     * This stub ignores isDefault in all four setters; Realm Java passes it on to the native
     * table.
     */
    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setFloat(long columnIndex, long rowIndex, float value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    private static Table of(long nativePtr) {
        synchronized (tables) {
            return tables.get((int) nativePtr);
        }
    }

    public static long nativeFindFirstNull(long nativePtr, long columnIndex) {
        return of(nativePtr).findFirstNull(columnIndex);
    }

    public static long nativeFindFirstString(long nativePtr, long columnIndex, String value) {
        return of(nativePtr).findFirstString(columnIndex, value);
    }

    public static void nativeSetNull(long nativePtr, long columnIndex, long rowIndex, boolean isDefault) {
        of(nativePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetString(long nativePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        of(nativePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetFloat(long nativePtr, long columnIndex, long rowIndex, float value, boolean isDefault) {
        of(nativePtr).setFloat(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        of(nativePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }
}
