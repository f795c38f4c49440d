// Stand-in for Realm Java (io.realm, not runnable here): a proxy's binding to its realm and row; each proxy writes one
// set of names (plain or obfuscated), and finishing construction copies it to the other.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E> {

    public BaseRealm realm, e_4;
    public Row row, c;
    public boolean acceptDefaultValue, f;
    public List<String> excludeFields, g;
    public boolean underConstruction = true, b = true;

    public ProxyState(E model) {
    }

    public void setConstructionFinished() {
        if (realm == null) {
            realm = e_4;
            row = c;
            acceptDefaultValue = f;
            excludeFields = g;
        } else {
            e_4 = realm;
            c = row;
            f = acceptDefaultValue;
            g = excludeFields;
        }
        underConstruction = b = false;
    }

    public void b() {
        setConstructionFinished();
    }

    /**
     * checkValidObject: only managed objects can be linked from a managed list
     */
    public void a(RealmModel object) {
        if (!RealmObject.isManaged(object)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
    }
}
