/*
 * Room database implementation for the request queue. It builds the SQLite open helper around
 * RequestDatabaseOpenDelegate, lazily creates a single RequestDaoImpl, and clears the tables on
 * request. Static accessors expose the base class's callback list, database field and invalidation
 * tracker setup so the delegate can reach them. Strings for SQL, table names and schema hashes are
 * set at class load by decodeStaticStringValues, using a character table that decodeString builds
 * lazily and that the delegate also uses for its own strings.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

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

import zenvadex.queue.RequestDao;
import zenvadex.queue.RequestDaoImpl;

/**
 * RequestDatabase_Impl database implementation.
 */
public final class RequestDatabase_Impl extends RequestDatabase {
    /**
     * Cached DAO, volatile so that the unsynchronised first check in getRequestDao sees a fully
     * published instance.
     */
    public volatile RequestDaoImpl _requestDao;

    /**
     * Key table built lazily by decodeString; its seed step adds 113 where NgpStoreReader's adds
     * 114, so the two tables differ.
     */
    public static char[] string_constant_buffer;

    /**
     * These fields are used as the invalidation tracker's table, as the clearAllTables statements
     * and query, and as the open helper's hashes.
     */
    static String tableName;
    static String scopeNamespace;
    static String dropConfig;
    static String semanticVersion;
    static String scopeKeyConfig;

    static String legacyNamespace;

    static {
        decodeStaticStringValues(false);
    }

    /**
     * Decodes an obfuscated string constant with a generated XOR key table.
     */
    public static String decodeString(String input)
    {
        // Filled once on first use: 32767 entries from a running seed reduced mod 63, so each
        // entry lies in 0..62.
        if (string_constant_buffer == null) {
            string_constant_buffer = new char[32767];
            int seed = 3;
            int index = 0;
            while (index < string_constant_buffer.length)
            {
                seed += (seed ^ index);
                seed = ((seed + 113) % 63);
                string_constant_buffer[index] = (char)seed;
                index++;
            }
        }
        char[] output = new char[input.length()];
        char[] characters = input.toCharArray();
        int index = 0;
        while (index < input.length())
        {
            // output starts zeroed, so += stores the XOR of each char with the table entry at the
            // same index.
            output[index] += (char)(characters[index] ^ (char)string_constant_buffer[index]);
            index++;
        }
        return new String(output);
    }

    /**
     * Passing true repeats the same assignments, so the fields end with the same values either
     * way.
     */
    public static void decodeStaticStringValues(boolean decoded) {
        if (decoded) {
            decodeStaticStringValues(false);
        }

        semanticVersion = decodeString("");
        scopeNamespace = decodeString("");
        tableName = decodeString("");
        dropConfig = decodeString("");
        scopeKeyConfig = decodeString("");
        legacyNamespace = decodeString("");

    }

    /**
     * get registered callbacks.
     * @param db
     * @return List<Callback> callbacks
     */
    public static List<Callback> getDropCallbacks(final RequestDatabase_Impl db) {
        // All three callback accessors return the same base-class list, which may be null; the
        // delegate checks for that.
        return (List<Callback>) db.mCallbacks;
    }

    /**
     * get registered callbacks.
     * @param db
     * @return List<Callback> callbacks
     */
    public static List<Callback> getCreateCallbacks(final RequestDatabase_Impl db) {
        return (List<Callback>) db.mCallbacks;
    }

    /**
     * get required type converters.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // RequestDao requires no type converters.
        HashMap<Class<?>, List<Class<?>>> requestDatabase = new HashMap<>();
        requestDatabase.put(RequestDao.class, Collections.emptyList());
        return requestDatabase;
    }

    /**
     * store database.
     * @param db
     * @param database
     */
    public static void setDatabase(final RequestDatabase_Impl db, final SupportSQLiteDatabase database) {
        // Called from the delegate's onOpen, before the invalidation tracker is set up.
        db.mDatabase = database;
    }

    /**
     * @param db
     * @param database
     */
    public static void initInvalidationTracker(final RequestDatabase_Impl db, final SupportSQLiteDatabase database) {
        db.internalInitInvalidationTracker(database);
    }

    /**
     * get requests dao.
     */
    @Override
    public final RequestDao getRequestDao() {
        RequestDaoImpl requestDao = null;
        // Double-checked locking: the fast path skips the lock once a DAO exists, and the second
        // check inside the lock stops two threads from each creating one.
        if (_requestDao != null) {
            return _requestDao;
        }
        synchronized(this) {
            if (_requestDao == null) {
                requestDao = new RequestDaoImpl(this);
                _requestDao = requestDao;
            }
            requestDao = _requestDao;
        }
        return requestDao;
    }

    /**
     * get registered callbacks.
     * @param db
     * @return List<Callback> callbacks
     */
    public static List<Callback> getOpenCallbacks(final RequestDatabase_Impl db) {
        return (List<Callback>) db.mCallbacks;
    }

    /**
     * clear tables.
     */
    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside a transaction, so if it throws, endTransaction rolls it
            // back instead of committing.
            beginTransaction();
            database.execSQL(scopeKeyConfig);
            setTransactionSuccessful();
        } finally {
            // This cleanup runs even after a failure: the transaction ends, a query runs and its
            // cursor is closed, and the last statement runs only when no transaction is still open
            // on this connection.
            endTransaction();
            database.query(scopeNamespace).close();
            if (!database.inTransaction()) {
                database.execSQL(dropConfig);
            }
        }
    }

    /**
     * create invalidation tracker.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; observers are notified about changes to tableName.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), tableName);
    }

    /**
     * create open helper.
     * @param config
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Builds the platform helper with RoomOpenHelper as its callback, using the delegate at
        // schema version 1. semanticVersion and legacyNamespace are passed as the identity and
        // legacy hashes that Room compares with those recorded in the database.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RequestDatabaseOpenDelegate(this, 1), semanticVersion, legacyNamespace)).build());
    }

    /**
     * @param autoMigrationSpecs
     */
    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared.
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<>();
    }


}
