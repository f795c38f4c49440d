// Stand-in for Realm Java (io.realm, not runnable here): a table row.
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

    OsList getValueList(long columnIndex, RealmFieldType type);

    OsList getModelList(long columnIndex);
}
