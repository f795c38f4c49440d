// Stand-in for Realm Java (io.realm, not runnable here): a model's columns in order, and its primary key.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {

    public final String className;
    final List<String> names;
    final long primaryKeyColumnIndex;

    private OsObjectSchemaInfo(Builder builder) {
        className = builder.className;
        names = builder.names;
        primaryKeyColumnIndex = builder.primaryKeyColumnIndex;
    }

    long getColumnIndex(String name) {
        return names.indexOf(name);
    }

    public long getMaxColumnIndex() {
        return names.size() - 1;
    }

    public static final class Builder {
        private final String className;
        private final List<String> names = new ArrayList<>();
        private long primaryKeyColumnIndex = -1;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        /**
         * Type, indexed and required flags are dropped in this stub; Realm Java keeps them in the
         * schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            if (isPrimaryKey) {
                primaryKeyColumnIndex = names.size();
            }
            names.add(name);
            return this;
        }

        public Builder addPersistedValueListProperty(String name, RealmFieldType type, boolean isRequired) {
            return addPersistedProperty(name, type, false, false, isRequired);
        }

        /**
         * The linked class name is dropped here, unlike Realm Java.
         */
        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            return addPersistedProperty(name, type, false, false, false);
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
