// Stand-in for Realm Java (io.realm, not runnable here): the data of the in-memory store: a table per model with a
// generated proxy, a list of objects per other model.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    public final ColumnIndices columnIndices = new ColumnIndices();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, List<Object>> objects = new HashMap<>();

    public Table getTable(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new Table(Mediator.schemaInfo.getObjectSchemaInfo(c.getSimpleName())));
    }

    List<Object> objects(Class<?> clazz) {
        return objects.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /**
     * Column indexes are made on first use, so there is nothing left to check.
     */
    public void checkIndices() {
    }
}
