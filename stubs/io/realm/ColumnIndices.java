// Stand-in for Realm Java (io.realm, not runnable here): the column indexes of each model with a generated proxy.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

public final class ColumnIndices {

    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            columnInfos.put(clazz, info = Mediator.createColumnInfo(clazz));
        }
        return info;
    }

    public ColumnInfo a(Class<?> clazz) {
        return getColumnInfo(clazz);
    }
}
