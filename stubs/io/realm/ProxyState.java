// Stand-in for Realm Java (io.realm, not runnable here): a proxy's binding to its realm and row.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E> {

    public BaseRealm realm;
    public Row row;
    public boolean acceptDefaultValue;
    public List<String> excludeFields;
    public boolean underConstruction = true;

    public ProxyState(E model) {
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    /**
     * Only managed objects can be linked from a managed list.
     */
    public void checkValidObject(RealmModel object) {
        // Only managedness is checked here, while Realm also rejects deleted rows and objects of
        // another Realm.
        if (!RealmObject.isManaged(object)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
    }
}
