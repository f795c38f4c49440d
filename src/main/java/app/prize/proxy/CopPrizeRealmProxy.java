/*
 * Maps the CopPrize model onto a Realm table named CopPrize with ten columns, keyed by the
 * nullable string sid. A managed proxy reads and writes its row through proxyState and the column
 * indexes in columnInfo. realm$injectObjectContext copies both from the thread's
 * BaseRealm.objectContext, which copyOrUpdate fills just before it constructs a proxy and clears
 * afterwards. copyOrUpdate and insertOrUpdate turn a plain object into table data: the first
 * returns a managed proxy and the second only a row index. createDetachedCopy goes the other way,
 * copying a managed row into a new unmanaged CopPrize, and equals and hashCode identify a proxy by
 * Realm file, table and row rather than by field values.
 */
package app.prize.proxy;

import com.pelviren.elcrbm.core.bean.rotary.CopPrize;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.*;
import io.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses the model so a proxy can be used wherever a CopPrize is expected, while every
 * realmGet$/realmSet$ accessor is overridden to read or write the backing row instead of plain
 * fields.
 */
public class CopPrizeRealmProxy extends CopPrize
        implements RealmObjectProxy, CopPrizeRealmProxyInterface {

    /**
     * Table layout this class expects for CopPrize, built once when the class loads and never
     * reassigned.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static
    {
        // The 10 and 0 are the counts of persisted and computed properties; the ten
        // addPersistedProperty calls below must match the first count.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CopPrize", 10, 0);
        // name, type, isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("sid", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sicon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("curl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("etime", RealmFieldType.STRING, false, false, false);
        // coupon, zk and state are the only required columns, matching their primitive float and
        // int accessors, which cannot carry null; the six String columns, sid included, accept
        // null.
        builder.addPersistedProperty("coupon", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("zk", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("state", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dtime", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Resolved column indexes for this proxy's table, cast from the context's ColumnInfo in
     * realm$injectObjectContext; every accessor indexes the row through it.
     */
    public CopPrizeColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row and the construction flags; it stays null until
     * realm$injectObjectContext runs, and most methods dereference it without a check.
     */
    public ProxyState<CopPrize> proxyState;

    // Copies the object into the realm; when update is set and a row with the same primary key exists, that row is updated instead.
    public static CopPrize copyOrUpdate(Realm realm, CopPrizeColumnInfo columnInfo, CopPrize object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // Only a proxy can already be managed, so only a proxy gets the thread and file checks;
        // plain objects always go on to be copied.
        if (object instanceof RealmObjectProxy)
        {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null)
            {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // The thread check comes before the path check, so a proxy from another thread
                // throws even when it belongs to the same Realm file.
                if (otherRealm.threadId != realm.threadId)
                {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by the same Realm file is returned unchanged; one
                // managed by a different file falls through and is copied as though it were
                // unmanaged.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))
                {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during this call chain, so an
        // object reached twice yields one managed copy rather than two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null)
        {
            return (CopPrize) cachedRealmObject;
        }
        CopPrize realmObject = null;
        if (update)
        {
            Table table = realm.schema.getTable(CopPrize.class);
            long pkColumnIndex = columnInfo.sidIndex;
            String value = object.realmGet$sid();
            long rowIndex;
            // A null sid is a legal key, so the lookup for it matches the first null in the key
            // column instead of a string.
            if (value == null)
            {
                rowIndex = table.findFirstNull(pkColumnIndex);
            }
            else
            {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row with this key exists, so update is cleared and control falls into the create
            // branch below, turning an update request into an insert.
            if (rowIndex == -1L)
            {
                update = false;
            }
            else
            {
                try
                {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // These context fields are what realm$injectObjectContext reads while the
                    // proxy is built, so they must be set before the constructor call;
                    // acceptDefaultValue false makes construction-time setter calls skip the row.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new CopPrizeRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                }
                finally
                {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread-wide context for the next proxy built on the thread.
                    objectContext.clear();
                }
            }
        }
        if (update)
        {
            Table table = realm.schema.getTable(CopPrize.class);
            // maxColumnIndexValue sizes the builder so every column index from columnInfo fits.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.sidIndex, object.realmGet$sid());
            builder.addString(columnInfo.phoneIndex, object.realmGet$phone());
            builder.addString(columnInfo.snameIndex, object.realmGet$sname());
            builder.addString(columnInfo.siconIndex, object.realmGet$sicon());
            builder.addString(columnInfo.curlIndex, object.realmGet$curl());
            builder.addString(columnInfo.etimeIndex, object.realmGet$etime());
            builder.addFloat(columnInfo.couponIndex, Float.valueOf(object.realmGet$coupon()));
            builder.addFloat(columnInfo.zkIndex, Float.valueOf(object.realmGet$zk()));
            builder.addInteger(columnInfo.stateIndex, Integer.valueOf(object.realmGet$state()));
            builder.addString(columnInfo.dtimeIndex, object.realmGet$dtime());
            // Writes every column, sid included with its unchanged value, onto the existing row
            // found above; the proxy created earlier already points at that row and is what gets
            // returned.
            builder.updateExistingObject();
        }
        else
        {
            // The cache was already checked near the top of the method and nothing has been stored
            // since on this path, so this lookup repeats that earlier check.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null)
            {
                realmObject = (CopPrize) cachedCopy;
            }
            else
            {
                Table table = realm.schema.getTable(CopPrize.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                builder.addString(columnInfo.sidIndex, object.realmGet$sid());
                builder.addString(columnInfo.phoneIndex, object.realmGet$phone());
                builder.addString(columnInfo.snameIndex, object.realmGet$sname());
                builder.addString(columnInfo.siconIndex, object.realmGet$sicon());
                builder.addString(columnInfo.curlIndex, object.realmGet$curl());
                builder.addString(columnInfo.etimeIndex, object.realmGet$etime());
                builder.addFloat(columnInfo.couponIndex, Float.valueOf(object.realmGet$coupon()));
                builder.addFloat(columnInfo.zkIndex, Float.valueOf(object.realmGet$zk()));
                builder.addInteger(columnInfo.stateIndex, Integer.valueOf(object.realmGet$state()));
                builder.addString(columnInfo.dtimeIndex, object.realmGet$dtime());
                // Inserts a new row holding all ten values at once, so required columns are filled
                // on creation rather than set one at a time afterwards.
                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                // checkIndices makes sure the schema's column index cache is usable before its
                // ColumnInfo is read for the new proxy.
                schema.checkIndices();
                ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(CopPrize.class);
                List<String> excludeFields = Collections.emptyList();
                context.realm = realm;
                context.row = row;
                context.columnInfo = rowColumnInfo;
                context.acceptDefaultValue = false;
                context.excludeFields = excludeFields;
                CopPrizeRealmProxy managedCopy = new CopPrizeRealmProxy();
                // The context is cleared right after construction, once the proxy holds its own
                // copies of realm, row and column info.
                context.clear();
                // Caching the new proxy lets later references to the same source object within
                // this call reuse it instead of inserting a duplicate row.
                cache.put(object, managedCopy);
                realmObject = managedCopy;
            }
        }
        return realmObject;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o != null)
        {
            Class otherClass = o.getClass();
            // Exact class comparison, so a plain CopPrize or any other type is never equal to a
            // proxy, even with identical field values.
            if (CopPrizeRealmProxy.class == otherClass)
            {
                CopPrizeRealmProxy other = (CopPrizeRealmProxy) o;
                String path = proxyState.realm.configuration.canonicalPath;
                String otherPath = other.proxyState.realm.configuration.canonicalPath;
                // Proxies over different Realm files are unequal even if table and row index
                // match; two null paths count as the same.
                if (path != null ? !path.equals(otherPath) : otherPath != null)
                {
                    return false;
                }
                String tableName = proxyState.row.getTable().getName();
                String otherTableName = other.proxyState.row.getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
                {
                    return false;
                }
                // With file and table matching, identity comes down to the row index; field values
                // are never compared.
                return proxyState.row.getIndex() == other.proxyState.row.getIndex();
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        ProxyState<CopPrize> state = proxyState;
        String path = state.realm.configuration.canonicalPath;
        String tableName = state.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();
        // Combines path, table name and row index in the same order equals checks them, so equal
        // proxies hash alike; for example null path and null table with row index 5 give
        // (527*31)*31 + (0 ^ 5) = 506452.
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex >>> 32 ^ rowIndex);
    }

    /**
     * Requires proxyState to be set already, since it is dereferenced without a null check;
     * marking construction finished makes later setter calls write through to the row.
     */
    public CopPrizeRealmProxy()
    {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext()
    {
        // Runs only once per instance; a second call returns without re-reading the thread
        // context, so a proxy keeps the row it was first bound to.
        if (proxyState != null)
            return;
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CopPrizeColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$sid()
    {
        // checkIfValid rejects use of a closed Realm or one from another thread before the row is
        // read; every getter follows this check-then-read order.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.sidIndex);
    }

    @Override
    public String realmGet$phone()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.phoneIndex);
    }

    @Override
    public String realmGet$sname()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.snameIndex);
    }

    @Override
    public String realmGet$sicon()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.siconIndex);
    }

    @Override
    public String realmGet$curl()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.curlIndex);
    }

    @Override
    public String realmGet$etime()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.etimeIndex);
    }

    @Override
    public float realmGet$coupon()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getFloat(columnInfo.couponIndex);
    }

    @Override
    public float realmGet$zk()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getFloat(columnInfo.zkIndex);
    }

    @Override
    public int realmGet$state()
    {
        proxyState.realm.checkIfValid();
        // The column is read as a long and narrowed to int, so a stored value outside the int
        // range would come back truncated.
        return (int) proxyState.row.getLong(columnInfo.stateIndex);
    }

    @Override
    public String realmGet$dtime()
    {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.dtimeIndex);
    }

    @Override
    public void realmSet$sid(String value)
    {
        // the primary key may only be set while the object is being constructed
        if (!proxyState.underConstruction)
        {
            // The Realm is validated before the exception, so a closed or wrong-thread Realm is
            // reported in place of the key error; when the proxy is under construction the call
            // returns and the value is not written.
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'sid' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$phone(String value)
    {
        // While the proxy is still under construction, writes go through the table with a trailing
        // true flag and then return, bypassing the checked path below.
        if (proxyState.underConstruction)
        {
            // With acceptDefaultValue false, as copyOrUpdate always sets it, values assigned
            // during construction are dropped so they do not overwrite data already in the row.
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            if (value == null)
            {
                // The null case needs its own table call because a String column is cleared with
                // setNull rather than written with setString.
                row.getTable().setNull(columnInfo.phoneIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.phoneIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, writes are validated against the Realm first and then applied
        // through the row with no extra flag.
        proxyState.realm.checkIfValid();
        if (value == null)
            proxyState.row.setNull(columnInfo.phoneIndex);
        else
            proxyState.row.setString(columnInfo.phoneIndex, value);
    }

    @Override
    public void realmSet$sname(String value)
    {
        // Follows the same construction-time rules as realmSet$phone: dropped when
        // acceptDefaultValue is false, otherwise written to the table with the true flag.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            if (value == null)
            {
                row.getTable().setNull(columnInfo.snameIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.snameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked post-construction path; null clears the sname column instead of storing a
        // string.
        proxyState.realm.checkIfValid();
        if (value == null)
            proxyState.row.setNull(columnInfo.snameIndex);
        else
            proxyState.row.setString(columnInfo.snameIndex, value);
    }

    @Override
    public void realmSet$sicon(String value)
    {
        // Same construction-time handling as the other nullable string setters, against the sicon
        // column.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            if (value == null)
            {
                row.getTable().setNull(columnInfo.siconIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.siconIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked post-construction path; null clears the sicon column.
        proxyState.realm.checkIfValid();
        if (value == null)
            proxyState.row.setNull(columnInfo.siconIndex);
        else
            proxyState.row.setString(columnInfo.siconIndex, value);
    }

    @Override
    public void realmSet$curl(String value)
    {
        // Same construction-time handling as the other nullable string setters, against the curl
        // column.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            if (value == null)
            {
                row.getTable().setNull(columnInfo.curlIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.curlIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked post-construction path; null clears the curl column.
        proxyState.realm.checkIfValid();
        if (value == null)
            proxyState.row.setNull(columnInfo.curlIndex);
        else
            proxyState.row.setString(columnInfo.curlIndex, value);
    }

    @Override
    public void realmSet$etime(String value)
    {
        // Same construction-time handling as the other nullable string setters, against the etime
        // column.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            if (value == null)
            {
                row.getTable().setNull(columnInfo.etimeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.etimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked post-construction path; null clears the etime column.
        proxyState.realm.checkIfValid();
        if (value == null)
            proxyState.row.setNull(columnInfo.etimeIndex);
        else
            proxyState.row.setString(columnInfo.etimeIndex, value);
    }

    @Override
    public void realmSet$coupon(float value)
    {
        // A float cannot be null, so unlike the string setters there is only one write in each
        // branch.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            row.getTable().setFloat(columnInfo.couponIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setFloat(columnInfo.couponIndex, value);
    }

    @Override
    public void realmSet$zk(float value)
    {
        // Same primitive pattern as realmSet$coupon, against the zk column.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            row.getTable().setFloat(columnInfo.zkIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setFloat(columnInfo.zkIndex, value);
    }

    @Override
    public void realmSet$state(int value)
    {
        // The int is widened to long for the integer column; getting it back narrows it again in
        // realmGet$state.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.stateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.stateIndex, value);
    }

    @Override
    public void realmSet$dtime(String value)
    {
        // Same construction-time handling as the other nullable string setters, against the dtime
        // column.
        if (proxyState.underConstruction)
        {
            if (!proxyState.acceptDefaultValue)
                return;
            final Row row = proxyState.row;
            if (value == null)
            {
                row.getTable().setNull(columnInfo.dtimeIndex, row.getIndex(), true);
            }
            else
            {
                row.getTable().setString(columnInfo.dtimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked post-construction path; null clears the dtime column.
        proxyState.realm.checkIfValid();
        if (value == null)
            proxyState.row.setNull(columnInfo.dtimeIndex);
        else
            proxyState.row.setString(columnInfo.dtimeIndex, value);
    }

    // Writes the object straight into the table, creating the row for its primary key if needed, and returns the row index.
    public static long insertOrUpdate(Realm realm, CopPrize object, Map<RealmModel, Long> cache)
    {
        // An object already managed by this same Realm file is not written again; its existing row
        // index is returned as is.
        if (object instanceof RealmObjectProxy)
        {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Unlike copyOrUpdate, no thread comparison is made here; only the Realm file path
            // decides whether the object counts as already stored.
            if (proxy.realmGet$proxyState().realm != null
                    && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath))
            {
                return proxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(CopPrize.class);
        // The raw native pointer lets the static Table.native* calls below write cells directly,
        // without building a proxy or an OsObjectBuilder.
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkIndices();
        CopPrizeColumnInfo columnInfo = (CopPrizeColumnInfo) schema.columnIndices.getColumnInfo(CopPrize.class);
        long pkColumnIndex = columnInfo.sidIndex;
        String primaryKeyValue = object.realmGet$sid();
        long rowIndex;
        // Null and non-null keys need different native lookups; either returns -1 when no row has
        // the key.
        if (primaryKeyValue == null)
        {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        else
        {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L)
        {
            // No row has this key yet, so a row is created holding only the key; every other
            // column is filled in by the writes that follow.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Records the row for this object before its columns are written, so callers sharing the
        // cache can find the row index.
        cache.put(object, rowIndex);
        String phone = object.realmGet$phone();
        long phoneIndex = columnInfo.phoneIndex;
        // Each nullable string column is either set or explicitly nulled, so an existing row never
        // keeps a stale value from an earlier write.
        if (phone != null)
        {
            Table.nativeSetString(tableNativePtr, phoneIndex, rowIndex, phone, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, phoneIndex, rowIndex, false);
        }
        String sname = object.realmGet$sname();
        long snameIndex = columnInfo.snameIndex;
        if (sname != null)
        {
            Table.nativeSetString(tableNativePtr, snameIndex, rowIndex, sname, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, snameIndex, rowIndex, false);
        }
        String sicon = object.realmGet$sicon();
        long siconIndex = columnInfo.siconIndex;
        if (sicon != null)
        {
            Table.nativeSetString(tableNativePtr, siconIndex, rowIndex, sicon, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, siconIndex, rowIndex, false);
        }
        String curl = object.realmGet$curl();
        long curlIndex = columnInfo.curlIndex;
        if (curl != null)
        {
            Table.nativeSetString(tableNativePtr, curlIndex, rowIndex, curl, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, curlIndex, rowIndex, false);
        }
        String etime = object.realmGet$etime();
        long etimeIndex = columnInfo.etimeIndex;
        if (etime != null)
        {
            Table.nativeSetString(tableNativePtr, etimeIndex, rowIndex, etime, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, etimeIndex, rowIndex, false);
        }
        // Primitive columns are always written; their Java defaults, such as 0.0 for a float left
        // unset, overwrite whatever the row held.
        Table.nativeSetFloat(tableNativePtr, columnInfo.couponIndex, rowIndex, object.realmGet$coupon(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.zkIndex, rowIndex, object.realmGet$zk(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, object.realmGet$state(), false);
        String dtime = object.realmGet$dtime();
        long dtimeIndex = columnInfo.dtimeIndex;
        if (dtime != null)
        {
            Table.nativeSetString(tableNativePtr, dtimeIndex, rowIndex, dtime, false);
        }
        else
        {
            Table.nativeSetNull(tableNativePtr, dtimeIndex, rowIndex, false);
        }
        // The returned index is the same one stored in the cache for this object.
        return rowIndex;
    }

    // Builds an unmanaged copy of the object, reusing copies already made at a lower depth.
    public static CopPrize createDetachedCopy(CopPrize realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
    {
        // Past maxDepth or for a null source the result is null; with maxDepth 0, only a call at
        // depth 0 produces a copy.
        if (currentDepth <= maxDepth && realmObject != null)
        {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            CopPrize unmanagedObject;
            if (cachedObject == null)
            {
                unmanagedObject = new CopPrize();
                // A new copy is cached with the depth it was first reached at, so later visits can
                // decide whether it must be filled again.
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            }
            else
            {
                // A copy made at this depth or shallower is reused as is; for example, cached at
                // minDepth 2, a visit at depth 3 returns it, while a visit at depth 1 refills it
                // and lowers minDepth to 1.
                if (currentDepth >= cachedObject.minDepth)
                {
                    return (CopPrize) cachedObject.object;
                }
                unmanagedObject = (CopPrize) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // Fields are copied through the source's accessors, so for a managed source each read
            // is checked against its Realm and taken from its row.
            unmanagedObject.realmSet$sid(realmObject.realmGet$sid());
            unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
            unmanagedObject.realmSet$sname(realmObject.realmGet$sname());
            unmanagedObject.realmSet$sicon(realmObject.realmGet$sicon());
            unmanagedObject.realmSet$curl(realmObject.realmGet$curl());
            unmanagedObject.realmSet$etime(realmObject.realmGet$etime());
            unmanagedObject.realmSet$coupon(realmObject.realmGet$coupon());
            unmanagedObject.realmSet$zk(realmObject.realmGet$zk());
            unmanagedObject.realmSet$state(realmObject.realmGet$state());
            unmanagedObject.realmSet$dtime(realmObject.realmGet$dtime());
            return unmanagedObject;
        }
        return null;
    }

    public static CopPrizeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
    {
        return new CopPrizeColumnInfo(schemaInfo);
    }

    @Override
    public ProxyState<?> realmGet$proxyState()
    {
        return proxyState;
    }

    @Override
    public String toString()
    {
        // An invalid object returns a fixed string before any getter is called, since the getters
        // would fail their Realm check.
        if (!RealmObject.isValid(this))
        {
            return "Invalid object";
        }
        StringBuilder builder = new StringBuilder("CopPrize = proxy[");
        // Each entry has the form {name:value} with null strings printed as the word null, for
        // example {sid:null},{phone:null}; each non-null string getter is called twice, once for
        // the test and once for the value.
        builder.append("{sid:").append(realmGet$sid() != null ? realmGet$sid() : "null").append("}").append(",");
        builder.append("{phone:").append(realmGet$phone() != null ? realmGet$phone() : "null").append("}").append(",");
        builder.append("{sname:").append(realmGet$sname() != null ? realmGet$sname() : "null").append("}").append(",");
        builder.append("{sicon:").append(realmGet$sicon() != null ? realmGet$sicon() : "null").append("}").append(",");
        builder.append("{curl:").append(realmGet$curl() != null ? realmGet$curl() : "null").append("}").append(",");
        builder.append("{etime:").append(realmGet$etime() != null ? realmGet$etime() : "null").append("}").append(",");
        builder.append("{coupon:").append(realmGet$coupon()).append("}").append(",");
        builder.append("{zk:").append(realmGet$zk()).append("}").append(",");
        builder.append("{state:").append(realmGet$state()).append("}").append(",");
        builder.append("{dtime:").append(realmGet$dtime() != null ? realmGet$dtime() : "null").append("}");
        builder.append("]");
        return builder.toString();
    }

    /**
     * Holds the column index of each CopPrize field in the current schema, plus the highest column
     * index, which sizes OsObjectBuilder in copyOrUpdate.
     */
    public static final class CopPrizeColumnInfo extends ColumnInfo {
        public long sidIndex;
        public long phoneIndex;
        public long snameIndex;
        public long siconIndex;
        public long curlIndex;
        public long etimeIndex;
        public long couponIndex;
        public long zkIndex;
        public long stateIndex;
        public long dtimeIndex;
        public long maxColumnIndexValue;

        public CopPrizeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 matches the number of columns registered below and in the static schema
            // block.
            super(10, true);
            // Reads the live schema's description of CopPrize, so the indexes reflect the actual
            // table rather than the order of declaration here.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CopPrize");
            this.sidIndex = addColumnDetails("sid", "sid", objectSchemaInfo);
            this.phoneIndex = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.snameIndex = addColumnDetails("sname", "sname", objectSchemaInfo);
            this.siconIndex = addColumnDetails("sicon", "sicon", objectSchemaInfo);
            this.curlIndex = addColumnDetails("curl", "curl", objectSchemaInfo);
            this.etimeIndex = addColumnDetails("etime", "etime", objectSchemaInfo);
            this.couponIndex = addColumnDetails("coupon", "coupon", objectSchemaInfo);
            this.zkIndex = addColumnDetails("zk", "zk", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", "state", objectSchemaInfo);
            this.dtimeIndex = addColumnDetails("dtime", "dtime", objectSchemaInfo);
            // Taken from the schema after all fields are registered; copyOrUpdate passes it to
            // OsObjectBuilder as the column count bound.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast unchecked, so passing any other ColumnInfo subclass throws
            // ClassCastException before anything is copied.
            final CopPrizeColumnInfo src = (CopPrizeColumnInfo) rawSrc;
            final CopPrizeColumnInfo dst = (CopPrizeColumnInfo) rawDst;
            // Every index, including maxColumnIndexValue, is overwritten in dst; a field added to
            // this class must also be copied here or dst keeps its old value.
            dst.sidIndex = src.sidIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.snameIndex = src.snameIndex;
            dst.siconIndex = src.siconIndex;
            dst.curlIndex = src.curlIndex;
            dst.etimeIndex = src.etimeIndex;
            dst.couponIndex = src.couponIndex;
            dst.zkIndex = src.zkIndex;
            dst.stateIndex = src.stateIndex;
            dst.dtimeIndex = src.dtimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
