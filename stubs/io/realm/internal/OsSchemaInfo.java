// Stand-in for Realm Java (io.realm, not runnable here): the schemas of the models that have a generated proxy.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> objectSchemas = new LinkedHashMap<>();

    public OsSchemaInfo(OsObjectSchemaInfo... objectSchemaInfos) {
        for (OsObjectSchemaInfo info : objectSchemaInfos) {
            objectSchemas.put(info.className, info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return objectSchemas.get(className);
    }
}
