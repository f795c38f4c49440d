// Stand-in for Realm Java (io.realm, not runnable here): a table row, under the plain and the obfuscated names.
package io.realm.internal;

import io.realm.RealmFieldType;

public interface Row {

    long getIndex();

    boolean isValid();

    Table getTable();

    String getString(long columnIndex);

    long getLong(long columnIndex);

    float getFloat(long columnIndex);

    void setString(long columnIndex, String value);

    void setLong(long columnIndex, long value);

    void setFloat(long columnIndex, float value);

    void setNull(long columnIndex);

    OsList getValueList(long columnIndex);

    default String i(long columnIndex) {
        return getString(columnIndex);
    }

    default long h(long columnIndex) {
        return getLong(columnIndex);
    }

    default float g(long columnIndex) {
        return getFloat(columnIndex);
    }

    default void b(long columnIndex, long value) {
        setLong(columnIndex, value);
    }

    default void a(long columnIndex, float value) {
        setFloat(columnIndex, value);
    }

    default Table b() {
        return getTable();
    }

    /**
     * getValueList
     */
    default OsList a(long columnIndex, RealmFieldType type) {
        return getValueList(columnIndex);
    }

    /**
     * getModelList
     */
    default OsList j(long columnIndex) {
        return getValueList(columnIndex);
    }
}
