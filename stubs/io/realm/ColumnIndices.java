// Stand-in for Realm Java (io.realm, not runnable here): the column indexes of each model with a generated proxy.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

public final class ColumnIndices {

    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    public ColumnInfo getColumnInfo(Class<?> clazz) {
        return columnInfos.computeIfAbsent(clazz, Mediator::createColumnInfo);
    }
}
