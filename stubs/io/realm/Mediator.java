// Stand-in for Realm Java (io.realm, not runnable here): the module mediator that Realm's annotation processor
// generates, joining the models CopPrize and PrizeBean to their generated proxies.
package io.realm;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import app.prize.proxy.CopPrizeRealmProxy;
import app.prize.proxy.PrizeBeanRealmProxy;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

final class Mediator {

    static final OsSchemaInfo schemaInfo = new OsSchemaInfo(CopPrizeRealmProxy.expectedObjectSchemaInfo, PrizeBeanRealmProxy.schemaInfo);

    static boolean proxied(Class<?> clazz) {
        return clazz == CopPrize.class || clazz == PrizeBean.class;
    }

    static Class<?> modelClass(Object object) {
        return object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
    }

    static ColumnInfo createColumnInfo(Class<?> clazz) {
        return clazz == CopPrize.class ? CopPrizeRealmProxy.createColumnInfo(schemaInfo) : PrizeBeanRealmProxy.createColumnInfo(schemaInfo);
    }

    /**
     * Objects other than CopPrize are cast to PrizeBean, where Realm's mediator throws
     * RealmException for unknown classes.
     */
    @SuppressWarnings("unchecked")
    static <E> E copyOrUpdate(Realm realm, E object, boolean update) {
        ColumnIndices indices = realm.schema.columnIndices;
        if (object instanceof CopPrize) {
            return (E) CopPrizeRealmProxy.copyOrUpdate(realm, (CopPrizeRealmProxy.CopPrizeColumnInfo) indices.getColumnInfo(CopPrize.class),
                    (CopPrize) object, update, new HashMap<>(), new HashSet<>());
        }
        return (E) PrizeBeanRealmProxy.copyOrUpdate(realm, (PrizeBeanRealmProxy.PrizeBeanColumnInfo) indices.getColumnInfo(PrizeBean.class),
                (PrizeBean) object, update, new HashMap<>(), new HashSet<>());
    }

    /**
     * acceptDefaultValue is fixed false here; Realm's mediator gets it from the caller.
     */
    static <E> E newInstance(Class<E> clazz, Realm realm, Row row) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.schema.columnIndices.getColumnInfo(clazz), false, Collections.<String>emptyList());
        try {
            return clazz.cast(clazz == CopPrize.class ? new CopPrizeRealmProxy() : new PrizeBeanRealmProxy());
        } finally {
            context.clear();
        }
    }

    /**
     * Depth is unlimited here; Realm's mediator takes maxDepth from the caller.
     */
    @SuppressWarnings("unchecked")
    static <E> E createDetachedCopy(E object, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (object instanceof CopPrize) {
            return (E) CopPrizeRealmProxy.createDetachedCopy((CopPrize) object, 0, Integer.MAX_VALUE, cache);
        }
        return (E) PrizeBeanRealmProxy.createDetachedCopy((PrizeBean) object, 0, Integer.MAX_VALUE, cache);
    }
}
