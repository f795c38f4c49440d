/*
 * Maps the PrizeBean model onto one row of a Realm table. Each realmGet$/realmSet$ accessor reads
 * or writes a column of the bound row through proxyState, using the column indices held in
 * PrizeBeanColumnInfo. A proxy is bound by first filling the thread's BaseRealm.objectContext with
 * realm, row and column info and then constructing it; realm$injectObjectContext picks that
 * context up, and the static helpers clear it afterwards. copyOrUpdate returns an object already
 * in this Realm, reuses a cached copy, updates the row with the same uid, or falls through to
 * copy, which creates a row and links CopPrize items through CopPrizeRealmProxy. insert writes
 * rows directly by index, and createDetachedCopy goes the other way, building unmanaged PrizeBean
 * objects down to a depth limit.
 */
package app.prize.proxy;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;
import com.pelviren.elcrbm.core.bean.rotary.PrizeBean;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends PrizeBean so a managed object can be used wherever a PrizeBean is expected, with every
 * field access going to the row instead of plain fields.
 */
public class PrizeBeanRealmProxy extends PrizeBean implements RealmObjectProxy, PrizeBeanRealmProxyInterface {

    /**
     * Runs at most once per proxy: once proxyState is set, later calls return early, so the realm,
     * row and flags taken at first construction are never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the caller must fill it on this same thread immediately
        // before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PrizeBeanColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<PrizeBean>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Holds one column index for each of the seven persisted fields, each looked up by name in the
     * PrizeBean object schema, plus the highest column index, which copy and update pass to
     * OsObjectBuilder.
     */
    public static final class PrizeBeanColumnInfo extends ColumnInfo {

        public long uidIndex;
        public long timesIndex;
        public long ctypeIndex;
        public long ltypeIndex;
        public long zmoneyIndex;
        public long bagDataIndex;
        public long couponDataIndex;
        public long maxColumnIndexValue;

        public PrizeBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the number of addColumnDetails calls that follow.
            super(7, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PrizeBean");
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.timesIndex = addColumnDetails("times", "times", objectSchemaInfo);
            this.ctypeIndex = addColumnDetails("ctype", "ctype", objectSchemaInfo);
            this.ltypeIndex = addColumnDetails("ltype", "ltype", objectSchemaInfo);
            this.zmoneyIndex = addColumnDetails("zmoney", "zmoney", objectSchemaInfo);
            this.bagDataIndex = addColumnDetails("bagData", "bagData", objectSchemaInfo);
            this.couponDataIndex = addColumnDetails("couponData", "couponData", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final PrizeBeanColumnInfo srcInfo = (PrizeBeanColumnInfo) src;
            final PrizeBeanColumnInfo dstInfo = (PrizeBeanColumnInfo) dst;
            dstInfo.uidIndex = srcInfo.uidIndex;
            dstInfo.timesIndex = srcInfo.timesIndex;
            dstInfo.ctypeIndex = srcInfo.ctypeIndex;
            dstInfo.ltypeIndex = srcInfo.ltypeIndex;
            dstInfo.zmoneyIndex = srcInfo.zmoneyIndex;
            dstInfo.bagDataIndex = srcInfo.bagDataIndex;
            dstInfo.couponDataIndex = srcInfo.couponDataIndex;

            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }
    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor, equals and
     * hashCode dereference them.
     */
    public PrizeBeanColumnInfo columnInfo;
    public ProxyState<PrizeBean> proxyState;

    /**
     * Dereferences proxyState directly, so the object context must already have been filled and
     * injected when this line runs, as copyOrUpdate and copy arrange. Marking construction
     * finished moves the setters from their construction branch onto normal row writes.
     */
    public PrizeBeanRealmProxy() {
        this.proxyState.setConstructionFinished();
    }


    @Override
    public String realmGet$uid() {
        // checkIfValid throws if the Realm is closed or is accessed from the wrong thread, before
        // any row is touched.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.uidIndex);
    }

    @Override
    public void realmSet$uid(String value) {
        // During construction the value is dropped, because the key is already in the row when it
        // is created: copy passes it to the builder and insert passes it to
        // createRowWithPrimaryKey. Any later call checks validity and then throws.
        if (proxyState.underConstruction) {
            // Primary Key
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$times() {
        proxyState.realm.checkIfValid();
        // The column is read as a long and narrowed to int, so a stored 4294967297 comes back as
        // 1.
        return (int) proxyState.row.getLong(columnInfo.timesIndex);
    }

    @Override
    public void realmSet$times(int value) {
        // Under construction the write goes only when acceptDefaultValue is set, through the
        // table with a trailing true flag. Otherwise the row is written directly.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row object = proxyState.row;
            object.getTable().setLong(columnInfo.timesIndex, object.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.timesIndex, value);
    }

    @Override
    public int realmGet$ctype() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.ctypeIndex);
    }

    @Override
    public void realmSet$ctype(int value) {
        // Same construction rule as realmSet$times: without acceptDefaultValue, the value is
        // dropped.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row object = proxyState.row;
            object.getTable().setLong(columnInfo.ctypeIndex, object.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.ctypeIndex, value);
    }

    @Override
    public int realmGet$ltype() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.ltypeIndex);
    }

    @Override
    public void realmSet$ltype(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row object = proxyState.row;
            object.getTable().setLong(columnInfo.ltypeIndex, object.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.ltypeIndex, value);
    }

    @Override
    public float realmGet$zmoney() {
        proxyState.realm.checkIfValid();
        // Read as a float column, matching the FLOAT type declared in the static schema.
        return proxyState.row.getFloat(columnInfo.zmoneyIndex);
    }

    @Override
    public void realmSet$zmoney(float value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            Row object = proxyState.row;
            object.getTable().setFloat(columnInfo.zmoneyIndex, object.getIndex(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        proxyState.row.setFloat(columnInfo.zmoneyIndex, value);
    }

    /**
     * Caches the managed wrapper for this row's string list. It is made on the first read and
     * reused afterwards, so repeated reads return the same RealmList instance.
     */
    public io.realm.RealmList<String> bagData;

    @Override
    public io.realm.RealmList<String> realmGet$bagData() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (bagData != null) {
            return bagData;
        } else {
            // The list is fetched as STRING_LIST, matching the value-list type registered for
            // bagData in the schema.
            final OsList osList = proxyState.row.getValueList(columnInfo.bagDataIndex, RealmFieldType.STRING_LIST);
            bagData = new io.realm.RealmList<String>(String.class, osList, proxyState.realm);
            return bagData;
        }
    }

    @Override
    public void realmSet$bagData(io.realm.RealmList<String> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            // Fields named in excludeFields are skipped entirely under construction.
            if (proxyState.excludeFields.contains("bagData")) {
                return;
            }
        }
        // Replaces the whole list. Existing entries are removed first, so passing null leaves an
        // empty list rather than the old values.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getValueList(columnInfo.bagDataIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if(value == null) return;

        // Order and duplicates from value are kept. A null item becomes a null entry and every
        // other item is added as a string.
        for (Object item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString((String) item);
            }
        }
    }

    /**
     * Cached like bagData, but it wraps a list of links to CopPrize rows instead of plain values.
     */
    public io.realm.RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> couponData;

    @Override
    public io.realm.RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> realmGet$couponData() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (couponData != null) {
            return couponData;
        } else {
            // getModelList returns links to rows, unlike the value list that bagData uses.
            final OsList osList = proxyState.row.getModelList(columnInfo.couponDataIndex);
            couponData = new io.realm.RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize>(CopPrize.class, osList, proxyState.realm);
            return couponData;
        }
    }

    @Override
    public void realmSet$couponData(io.realm.RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.excludeFields.contains("couponData")) {
                return;
            }
            // Builds a new list instead of editing the caller's. Null and already-managed items
            // are kept as they are, and every other item is replaced by the object copyToRealm returns
            // for it.
            if (value != null && !value.isManaged()) {
                // This cast throws ClassCastException if the proxy's realm is a BaseRealm other
                // than Realm.
                final io.realm.Realm realm = (io.realm.Realm) proxyState.realm;
                final io.realm.RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> original = value;
                value = new io.realm.RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize>();
                for (com.pelviren.elcrbm.core.bean.rotary.CopPrize item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on, every element of value must be a managed object of this Realm, because its
        // row index is read below.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.couponDataIndex);
        long objKey;
        // If value holds 3 items and the stored list also holds 3, each slot is overwritten with
        // setRow. If value holds 2 and the list holds 5, the list is cleared and 2 rows are
        // appended.
        if (value != null && value.size() == osList.size()) {
            // Same length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.pelviren.elcrbm.core.bean.rotary.CopPrize linkedObject = value.get(i);
                // Each element goes through checkValidObject and must be a RealmObjectProxy before its
                // row index is read.
                proxyState.checkValidObject(linkedObject);
                objKey = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                osList.setRow(i, objKey);
            }
        } else {
            // Clearing before the null check means a null value leaves an empty link list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.pelviren.elcrbm.core.bean.rotary.CopPrize linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                objKey = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                osList.addRow(objKey);
            }
        }
    }

    /**
     * Describes the PrizeBean table to Realm: seven persisted properties and no computed ones.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    static {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PrizeBean", 7, 0);
        // The three flags are primary key, indexed and required. uid is the indexed primary key
        // and may be null, which is why lookups below handle a null key separately.
        builder.addPersistedProperty("uid", RealmFieldType.STRING, true, true, false);
        // The int and float fields are required, so they hold their Java defaults rather than
        // null.
        builder.addPersistedProperty("times", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ctype", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ltype", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("zmoney", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedValueListProperty("bagData", RealmFieldType.STRING_LIST, false);
        // couponData is a list of links to rows of the CopPrize table.
        builder.addPersistedLinkProperty("couponData", RealmFieldType.LIST, "CopPrize");
        schemaInfo = builder.build();
    }


    /**
     * Builds fresh column indices for the given schema; each call resolves the names again.
     */
    public static PrizeBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PrizeBeanColumnInfo(schemaInfo);
    }

    /**
     * Updates the Realm with the input object if an equivalent object already exists in the Realm, otherwise adds it.
     *
     * @return the managed object.
     */
    public static PrizeBean copyOrUpdate(Realm realm, PrizeBeanColumnInfo columnInfo, PrizeBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy that already belongs to a Realm on this thread with the same canonical path is
        // returned unchanged. A proxy from a Realm with a different path on the same thread falls
        // through and is copied.
        if (object instanceof RealmObjectProxy) {
            final ProxyState<?> existingState = ((RealmObjectProxy) object).realmGet$proxyState();
            if (existingState.realm != null) {
                final BaseRealm otherRealm = existingState.realm;
                // Objects from another thread's Realm are rejected before anything is read from
                // them.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext contextState = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed object made for it in this operation,
        // so an object reached twice maps to one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PrizeBean) cachedRealmObject;
        } else {
            PrizeBean realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                final Table table = realm.schema.getTable(PrizeBean.class);
                final long pkColumnIndex = columnInfo.uidIndex;
                final String value = object.realmGet$uid();
                // findFirstNull handles the nullable key; -1 means no row has this uid yet.
                final long rowIndex = (value == null) ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
                if (rowIndex != -1L) {
                    try {
                        final UncheckedRow row = table.getUncheckedRow(rowIndex);
                        final List<String> excludeFields = Collections.emptyList();
                        contextState.realm = realm;
                        contextState.row = row;
                        contextState.columnInfo = columnInfo;
                        // acceptDefaultValue is false, so the setters ignore writes while this
                        // proxy is being built.
                        contextState.acceptDefaultValue = false;
                        contextState.excludeFields = excludeFields;
                        realmObject = new PrizeBeanRealmProxy();
                        // The proxy is cached before update runs, so nested CopPrize copies that
                        // reach this object again get the same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // The context is cleared even if building the proxy throws, so a later
                        // construction on this thread does not pick up this row.
                        contextState.clear();
                    }
                } else {
                    // For example, with update true and uid "a" found at row 3, a proxy bound to
                    // row 3 is updated in place; if "a" is absent, the object is copied as new
                    // instead.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                final RealmObjectProxy cachedObject = cache.get(object);
                if (cachedObject != null) {
                    return (PrizeBean) cachedObject;
                } else {
                    return copy(realm, columnInfo, object, update, cache, flags);
                }
            }
        }
    }

    /**
     * Creates a new row from newObject's plain and string-list fields through OsObjectBuilder,
     * binds a proxy to it, and only then fills couponData.
     */
    private static PrizeBean copy(Realm realm, PrizeBeanColumnInfo columnInfo, PrizeBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(PrizeBean.class), columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.uidIndex, newObject.realmGet$uid());
        builder.addInteger(columnInfo.timesIndex, newObject.realmGet$times());
        builder.addInteger(columnInfo.ctypeIndex, newObject.realmGet$ctype());
        builder.addInteger(columnInfo.ltypeIndex, newObject.realmGet$ltype());
        builder.addFloat(columnInfo.zmoneyIndex, newObject.realmGet$zmoney());
        builder.addStringList(columnInfo.bagDataIndex, newObject.realmGet$bagData());

        // Create the underlying object and cache it before setting list references
        Row row = builder.createNewObject();
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        // checkIndices is called before reading columnIndices, both here and before each nested
        // CopPrize lookup below.
        schema.checkIndices();
        final ColumnInfo columnInfo1 = schema.columnIndices.getColumnInfo(PrizeBean.class);
        final List<String> excludeFields = Collections.emptyList();
        objectContext.realm = realm;
        objectContext.row = row;
        objectContext.columnInfo = columnInfo1;
        objectContext.acceptDefaultValue = false;
        objectContext.excludeFields = excludeFields;
        PrizeBeanRealmProxy realmObjectCopy = new PrizeBeanRealmProxy();
        // The context is cleared right after construction, so it does not leak into the nested
        // CopPrize copies that follow.
        objectContext.clear();
        // Caching before the links are set lets any nested copy that reaches newObject again reuse
        // this proxy instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> couponDataList = newObject.realmGet$couponData();

        if (couponDataList != null) {
            RealmList<CopPrize> couponDataRealmList = realmObjectCopy.realmGet$couponData();
            // The fresh row's list is cleared before the items are appended in source order.
            couponDataRealmList.clear();
            for (int i = 0; i < couponDataList.size(); i++) {
                com.pelviren.elcrbm.core.bean.rotary.CopPrize couponDataItem = couponDataList.get(i);
                // An item already copied in this operation is linked directly; any other item is
                // copied or updated with the same update flag.
                CopPrize cacheitem = (CopPrize) cache.get(couponDataItem);
                if (cacheitem != null) {
                    couponDataRealmList.add(cacheitem);
                } else {
                    RealmSchema couponSchema = realm.schema;
                    couponSchema.checkIndices();
                    couponDataRealmList.add(CopPrizeRealmProxy.copyOrUpdate(realm, (CopPrizeRealmProxy.CopPrizeColumnInfo) couponSchema.columnIndices.getColumnInfo(CopPrize.class), couponDataItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into the table without building a managed proxy and returns its row index. The
     * cache maps each written model to its row index, so a CopPrize shared by several items is
     * written once.
     */
    public static long insert(Realm realm, PrizeBean object, Map<RealmModel, Long> cache) {
        // An object that already belongs to this Realm is not rewritten; only its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
        }
        final Table table = realm.schema.getTable(PrizeBean.class);
        long tableNativePtr = table.getNativePtr();
        final RealmSchema schema = realm.schema;
        schema.checkIndices();
        final PrizeBeanColumnInfo columnInfo = (PrizeBeanColumnInfo) schema.columnIndices.getColumnInfo(PrizeBean.class);
        long pkColumnIndex = columnInfo.uidIndex;
        long rowIndex;
        String primaryKeyValue = object.realmGet$uid();
        // The key may be null, so a null key is looked up with nativeFindFirstNull instead of the
        // string search.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When no row has this key, a new row is created with it; otherwise the existing row is
        // overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the lists are written, so a nested insert that reaches
        // this object again reuses the row.
        cache.put(object, rowIndex);

        // These writes pass false as the trailing flag, unlike the true that the construction
        // branch of the setters passes.
        Table.nativeSetLong(tableNativePtr, columnInfo.timesIndex, rowIndex, object.realmGet$times(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ctypeIndex, rowIndex, object.realmGet$ctype(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ltypeIndex, rowIndex, object.realmGet$ltype(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.zmoneyIndex, rowIndex, object.realmGet$zmoney(), false);

        OsList bagDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bagDataIndex);
        // The string list is always cleared first, so a null bagData leaves it empty and a
        // non-null one replaces it.
        bagDataOsList.removeAll();
        RealmList<String> bagDataList = object.realmGet$bagData();
        if (bagDataList != null) {
            for (String bagDataItem : bagDataList) {
                if (bagDataItem == null) {
                    bagDataOsList.addNull();
                } else {
                    bagDataOsList.addString(bagDataItem);
                }
            }
        }

        OsList couponDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.couponDataIndex);
        RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> couponDataList = object.realmGet$couponData();
        // Uses the same length rule as realmSet$couponData: equal sizes overwrite slots in place,
        // and any other size clears the list and appends.
        if (couponDataList != null && couponDataList.size() == couponDataOsList.size()) {
            // Same length: overwrite each element in place
            int objects = couponDataList.size();
            for (int i = 0; i < objects; i++) {
                com.pelviren.elcrbm.core.bean.rotary.CopPrize couponDataItem = couponDataList.get(i);
                Long cacheItemIndexCouponData = cache.get(couponDataItem);
                if (cacheItemIndexCouponData == null) {
                    // Items not yet written in this call are inserted or updated through
                    // CopPrizeRealmProxy, which returns the row index to link.
                    cacheItemIndexCouponData = CopPrizeRealmProxy.insertOrUpdate(realm, couponDataItem, cache);
                }
                couponDataOsList.setRow(i, cacheItemIndexCouponData);
            }
        } else {
            couponDataOsList.removeAll();
            if (couponDataList != null) {
                for (com.pelviren.elcrbm.core.bean.rotary.CopPrize couponDataItem : couponDataList) {
                    Long cacheItemIndexCouponData = cache.get(couponDataItem);
                    if (cacheItemIndexCouponData == null) {
                        cacheItemIndexCouponData = CopPrizeRealmProxy.insertOrUpdate(realm, couponDataItem, cache);
                    }
                    couponDataOsList.addRow(cacheItemIndexCouponData);
                }
            }
        }
        return rowIndex;
    }


    /**
     * Builds an unmanaged PrizeBean from a managed one. cache maps each managed source to its copy
     * and the shallowest depth it was reached at, so shared items are copied once.
     */
    public static PrizeBean createDetachedCopy(PrizeBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source, or a depth past maxDepth, gives null; for example, with maxDepth 0 only
        // this object is copied and couponData is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PrizeBean realmListObject;
        if (cachedObject == null) {
            realmListObject = new PrizeBean();
            // The new copy is cached before its fields are filled, so a source reached again
            // during the nested copies returns this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, realmListObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a deeper depth than before: the earlier copy is returned
                // unchanged. Reached at a shallower depth, it is filled again so links that depth
                // allows are included.
                return ((PrizeBean) cachedObject.object);
            } else {
                realmListObject = ((PrizeBean) cachedObject.object);
                cachedObject.minDepth = currentDepth;
            }
        }

        realmListObject.realmSet$uid(realmObject.realmGet$uid());
        realmListObject.realmSet$times(realmObject.realmGet$times());
        realmListObject.realmSet$ctype(realmObject.realmGet$ctype());
        realmListObject.realmSet$ltype(realmObject.realmGet$ltype());
        realmListObject.realmSet$zmoney(realmObject.realmGet$zmoney());
        // A new unmanaged list is set and filled with addAll, so the detached copy holds its own
        // strings and not the managed list.
        realmListObject.realmSet$bagData(new RealmList<String>());
        realmListObject.realmGet$bagData().addAll(realmObject.realmGet$bagData());
        // At maxDepth the links are not followed. Otherwise, with currentDepth 0 and maxDepth 1,
        // each CopPrize is copied at depth 1.
        if (currentDepth == maxDepth) {
            realmListObject.realmSet$couponData(null);
        } else {
            RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> manageddCouponData = realmObject.realmGet$couponData();
            RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> standaloneCouponData = new RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize>();
            realmListObject.realmSet$couponData(standaloneCouponData);
            int nextDepth = currentDepth + 1;
            int size = manageddCouponData.size();
            for (int i = 0; i < size; i++) {
                com.pelviren.elcrbm.core.bean.rotary.CopPrize item = CopPrizeRealmProxy.createDetachedCopy(manageddCouponData.get(i), nextDepth, maxDepth, cache);
                standaloneCouponData.add(item);
            }
        }
        return realmListObject;
    }
    /**
     * Rewrites every column of the row that copyOrUpdate found, including uid with the same value,
     * and returns the proxy already bound to that row.
     */
    private static PrizeBean update(Realm realm, PrizeBeanColumnInfo columnInfo, PrizeBean realmObject, PrizeBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.schema.getTable(PrizeBean.class), columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.uidIndex, newObject.realmGet$uid());
        builder.addInteger(columnInfo.timesIndex, newObject.realmGet$times());
        builder.addInteger(columnInfo.ctypeIndex, newObject.realmGet$ctype());
        builder.addInteger(columnInfo.ltypeIndex, newObject.realmGet$ltype());
        builder.addFloat(columnInfo.zmoneyIndex, newObject.realmGet$zmoney());
        builder.addStringList(columnInfo.bagDataIndex, newObject.realmGet$bagData());

        RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> couponDataList = newObject.realmGet$couponData();
        if (couponDataList != null) {
            RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize> managedCouponDataList = new RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize>();
            for (int i = 0; i < couponDataList.size(); i++) {
                com.pelviren.elcrbm.core.bean.rotary.CopPrize couponDataItem = couponDataList.get(i);
                // An item already handled in this operation is reused; any other item goes through
                // CopPrizeRealmProxy.copyOrUpdate with update set to true, regardless of the
                // caller's flag.
                com.pelviren.elcrbm.core.bean.rotary.CopPrize cacheCouponData = (com.pelviren.elcrbm.core.bean.rotary.CopPrize) cache.get(couponDataItem);
                if (cacheCouponData != null) {
                    managedCouponDataList.add(cacheCouponData);
                } else {
                    RealmSchema couponSchema = realm.schema;
                    couponSchema.checkIndices();
                    managedCouponDataList.add(CopPrizeRealmProxy.copyOrUpdate(realm, (CopPrizeRealmProxy.CopPrizeColumnInfo) couponSchema.columnIndices.getColumnInfo(CopPrize.class), couponDataItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.couponDataIndex, managedCouponDataList);
        } else {
            // A null couponData in newObject empties the stored list instead of keeping the old
            // links.
            builder.addObjectList(columnInfo.couponDataIndex, new RealmList<com.pelviren.elcrbm.core.bean.rotary.CopPrize>());
        }

        // All values collected by the builder are written to the existing row in one step.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, for example one whose row was deleted or whose Realm is closed, gives
        // a fixed string without any row being read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PrizeBean = proxy[");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{times:");
        stringBuilder.append(realmGet$times());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ctype:");
        stringBuilder.append(realmGet$ctype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ltype:");
        stringBuilder.append(realmGet$ltype());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zmoney:");
        stringBuilder.append(realmGet$zmoney());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bagData:");
        // Only the sizes of the two lists are printed, not their items.
        stringBuilder.append("RealmList<String>[").append(realmGet$bagData().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{couponData:");
        stringBuilder.append("RealmList<CopPrize>[").append(realmGet$couponData().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity combines the Realm file path, the table name and the row index, so two proxies
        // of the same row hash alike.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: 4294967297 XOR 1 gives 4294967296, which casts to 0,
        // and a small index such as 5 stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only exact PrizeBeanRealmProxy instances compare equal, so an unmanaged PrizeBean never
        // equals a proxy.
        if (PrizeBeanRealmProxy.class != o.getClass()) return false;

        PrizeBeanRealmProxy aPrizeBean = (PrizeBeanRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aPrizeBean.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aPrizeBean.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and same table alone are not enough: the row index must also match.
        if (proxyState.row.getIndex() != aPrizeBean.proxyState.row.getIndex()) return false;

        return true;
    }

}
