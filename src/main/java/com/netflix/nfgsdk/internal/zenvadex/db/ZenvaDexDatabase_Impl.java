/*
 * Room database implementation that connects the single-table schema to its open helper,
 * invalidation tracker, DAO and migrations. createOpenHelper wraps a ZenvaDexDatabaseDelegate at
 * schema version 2 in a RoomOpenHelper, and the RoomOpenHelper becomes the callback of the SQLite
 * helper built from the caller's configuration. The static helpers let the delegate reach the
 * protected callback list, the database field and the tracker setup. zenvaDexDao creates its DAO
 * the first time it is called and reuses it afterwards.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zenvadex.ZenvaDexDao;
import zenvadex.SlotDaoImpl;
import zenvadex.SlotMigration1To2;

public final class ZenvaDexDatabase_Impl extends ZenvaDexDatabase {
    static String checkpointSql;
    static String deleteAllSql;
    static String expectedHashKey;
    static String resetSql;
    static String tableName;
    static String tableNameKey;
    /**
     * volatile so that the unlocked first read in zenvaDexDao sees a fully built DAO.
     */
    public volatile SlotDaoImpl dao;

    static {
        initStrings(false);
    }

    // Fills the static strings from their obfuscated form.
    public static void initStrings(boolean unusedForNow) {
        if (unusedForNow) {
            initStrings(false);
        }
        tableName = ZenvaDexDatabaseDelegate.decryptString("");
        tableNameKey = ZenvaDexDatabaseDelegate.decryptString("");
        deleteAllSql = ZenvaDexDatabaseDelegate.decryptString("");
        checkpointSql = ZenvaDexDatabaseDelegate.decryptString("");
        expectedHashKey = ZenvaDexDatabaseDelegate.decryptString("");
        resetSql = ZenvaDexDatabaseDelegate.decryptString("");
    }

    /**
     * All three helpers return the same callback list. The delegate calls them when the table is
     * dropped, created and opened.
     */
    public static List getCallbacksForDrop(ZenvaDexDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(ZenvaDexDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpen(ZenvaDexDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ZenvaDexDatabase_Impl impl, SupportSQLiteDatabase db) {
        // Set on every open, so later operations use the current handle.
        impl.mDatabase = db;
    }

    public static void initTracker(ZenvaDexDatabase_Impl impl, SupportSQLiteDatabase db) {
        impl.internalInitInvalidationTracker(db);
    }

    @Override
    public ZenvaDexDao zenvaDexDao() {
        ZenvaDexDao slotDaoImpl;
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new SlotDaoImpl(this);
            }
            slotDaoImpl = this.dao;
        }
        return slotDaoImpl;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The third and fourth arguments are the identity hash and legacy hash that RoomOpenHelper
        // checks against the values stored in the database.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new ZenvaDexDatabaseDelegate(this, 2), expectedHashKey, tableName);
        // The context and file name come from the caller's configuration. The RoomOpenHelper
        // receives the create, upgrade and open events.
        SupportSQLiteOpenHelper.Configuration configuration2 = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
        return configuration.sqliteOpenHelperFactory.create(configuration2);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> list = new ArrayList<>();
        // Only one migration is supplied, and it needs no AutoMigrationSpec, which matches the
        // empty set returned below.
        list.add(new SlotMigration1To2());
        return list;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only the named table is tracked for
        // changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), tableNameKey);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        // The DAO is registered with an empty list, so it needs no type converters.
        map.put(ZenvaDexDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database builder allowed main-thread
        // queries.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // The delete runs inside a transaction, so it commits or rolls back as one unit.
            writableDatabase.execSQL(deleteAllSql);
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Whether or not the delete succeeded, the transaction is ended first. Then the
            // checkpoint query runs and its cursor is closed at once, and the final statement runs
            // only when no outer transaction is still open.
            writableDatabase.query(checkpointSql).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(resetSql);
            }
        }
    }
}
