/*
 * Supplies Room's open helper with the schema steps for the request database. It creates and drops
 * the tables, relays create, open and destructive-migration events to the database's registered
 * callbacks, and validates the stored schema of one table. Table SQL, names and column types come
 * from static strings that the class initializer fills once through
 * RequestDatabase_Impl.decodeString. RequestDatabase_Impl constructs it with version 1 inside
 * createOpenHelper, and RoomOpenHelper calls these hooks as the database is created, opened or
 * migrated.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Delegate for request database.
 */
class RequestDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database whose callback list, database field and invalidation tracker the hooks below reach
     * through RequestDatabase_Impl's static accessors.
     */
    final RequestDatabase_Impl database;

    static String scopeNamespace;
    static String firstCreateSql;
    static String secondCreateSql;
    static String thirdCreateSql;
    static String dropTableSql;
    static String tableName;
    static String integerType;
    static String targetName;
    static String stringType;
    static String semanticVersion;
    static String scopeName;
    static String optionalContext;
    static String scopeKeyConfig;

    static String legacyNamespace;
    static {
        // Runs at class load so the SQL and column names are set before Room calls any hook.
        decodeStaticStringValues(false);
    }

    /**
     * constructor.
     * @param config
     * @param version
     */
    public RequestDatabaseOpenDelegate(final RequestDatabase_Impl config, int version) {
        super(version);
        this.database = config;
    }

    /**
     * Assigns every static string through RequestDatabase_Impl.decodeString; passing true runs the
     * same assignments twice and leaves the same values.
     */
    public static void decodeStaticStringValues(boolean decoded) {
        if (decoded) {
            decodeStaticStringValues(false);
        }

        secondCreateSql = RequestDatabase_Impl.decodeString("");
        firstCreateSql = RequestDatabase_Impl.decodeString("");
        integerType = RequestDatabase_Impl.decodeString("");
        thirdCreateSql = RequestDatabase_Impl.decodeString("");
        optionalContext = RequestDatabase_Impl.decodeString("");
        dropTableSql = RequestDatabase_Impl.decodeString("");
        scopeName = RequestDatabase_Impl.decodeString("");
        tableName = RequestDatabase_Impl.decodeString("");
        semanticVersion = RequestDatabase_Impl.decodeString("");
        stringType = RequestDatabase_Impl.decodeString("");
        targetName = RequestDatabase_Impl.decodeString("");
        scopeNamespace = RequestDatabase_Impl.decodeString("");
        scopeKeyConfig = RequestDatabase_Impl.decodeString("");
        legacyNamespace = RequestDatabase_Impl.decodeString("");
    }

    /**
     * create tables.
     * @param db
     */
    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // The three statements run in this order; Room calls this to build the schema on a fresh
        // database.
        db.execSQL(firstCreateSql);
        db.execSQL(secondCreateSql);
        db.execSQL(thirdCreateSql);
    }

    /**
     * drop tables.
     * @param db
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the schema first, then tells each registered callback about the destructive
        // migration; a null list means no callbacks and is skipped.
        db.execSQL(dropTableSql);
        List<RoomDatabase.Callback> requestDatabase = RequestDatabase_Impl.getDropCallbacks(this.database);
        if (requestDatabase != null) {
            Iterator<RoomDatabase.Callback> iterator = requestDatabase.iterator();
            while (iterator.hasNext()) {
                iterator.next().onDestructiveMigration(db);
            }
        }
    }

    /**
     * @param db
     */
    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        // Runs after Room has created the tables, notifying callbacks in list order.
        List<RoomDatabase.Callback> requestDatabase = RequestDatabase_Impl.getCreateCallbacks(this.database);
        if (requestDatabase != null) {
            Iterator<RoomDatabase.Callback> iterator = requestDatabase.iterator();
            while (iterator.hasNext()) {
                iterator.next().onCreate(db);
            }
        }
    }

    /**
     * @param db
     */
    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the connection first, then initialises the invalidation tracker with it, and only
        // then runs the open callbacks.
        RequestDatabase_Impl.setDatabase(this.database, db);
        RequestDatabase_Impl.initInvalidationTracker(this.database, db);
        List<RoomDatabase.Callback> requestDatabase = RequestDatabase_Impl.getOpenCallbacks(this.database);
        if (requestDatabase != null) {
            Iterator<RoomDatabase.Callback> iterator = requestDatabase.iterator();
            while (iterator.hasNext()) {
                iterator.next().onOpen(db);
            }
        }
    }

    /**
     * @param db
     */
    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room utility that removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * @param db
     */
    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    /**
     * validate schema.
     * @param db
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected columns of the one validated table: name, type, NOT NULL flag, primary-key
        // position (0 means not in the key), no default value, created from an entity.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
        hashMap.put(semanticVersion, new TableInfo.Column(semanticVersion, integerType, true, 0, null, 1));
        // scopeName, legacyNamespace and scopeKeyConfig take key positions 1, 2 and 3, forming a
        // three-column composite primary key in that order; targetName is the only nullable
        // column.
        hashMap.put(scopeName, new TableInfo.Column(scopeName, stringType, true, 1, null, 1));
        hashMap.put(legacyNamespace, new TableInfo.Column(legacyNamespace, stringType, true, 2, null, 1));
        hashMap.put(targetName, new TableInfo.Column(targetName, stringType, false, 0, null, 1));
        hashMap.put(scopeNamespace, new TableInfo.Column(scopeNamespace, integerType, true, 0, null, 1));
        hashMap.put(scopeKeyConfig, new TableInfo.Column(scopeKeyConfig, stringType, true, 3, null, 1));
        hashMap.put(optionalContext, new TableInfo.Column(optionalContext, integerType, true, 0, null, 1));
        // No foreign keys or indices are expected, so any that are present on the stored table
        // make the comparison fail.
        TableInfo expectedInfo = new TableInfo(tableName, hashMap, new HashSet<>(0), new HashSet<>(0));
        TableInfo existingInfo = TableInfo.read(db, tableName);

        if (!expectedInfo.equals(existingInfo)) {
            // A false result makes Room refuse the open; the message joins the expected and the
            // found table descriptions.
            return new RoomOpenHelper.ValidationResult(false, "" + expectedInfo + "" + existingInfo);
        }

        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
