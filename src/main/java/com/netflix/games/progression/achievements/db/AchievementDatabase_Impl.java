/*
 * Implements the Room database for the achievement store: it supplies the open helper, the
 * invalidation tracker, the auto-migration list and a lazily built DAO, and it empties the table
 * on request. The SQL text, the table name and both identity hashes live in static fields. They
 * are filled through AchievementSchemaDelegate.decodeString when the class initializes, so they
 * are set before any instance method reads them. The static accessors let
 * AchievementSchemaDelegate, which runs the open-time lifecycle, read the callback list and store
 * the open connection on this instance.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.achievements.query.AchievementDao;
import app.achievements.query.AchievementDaoImpl;
import app.achievements.query.Migration1To2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AchievementDatabase_Impl extends AchievementDatabase {
    static String deleteAllSql;
    static String tableName;
    static String cleanupSql;
    /**
     * Both hashes are passed to RoomOpenHelper, which checks the identity recorded in the database
     * file against them when the file is opened.
     */
    static String legacyIdentityHash;
    static String checkpointSql;
    static String identityHash;

    /**
     * Volatile so that the unsynchronized first read in achievementDao sees a fully built instance
     * once it is published under the lock.
     */
    public volatile AchievementDaoImpl achievementDao;

    /**
     * All three callback accessors return the same mCallbacks list, which may be null; every
     * caller in AchievementSchemaDelegate checks for null before iterating.
     */
    public static List<? extends RoomDatabase.Callback> getDropCallbacks(AchievementDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCreateCallbacks(AchievementDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getOpenCallbacks(AchievementDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Called from onOpen before the invalidation tracker is set up, so the instance already holds
     * the open connection when the tracker starts.
     */
    public static void setDatabase(AchievementDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(AchievementDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    /**
     * With true, the decoding runs twice: once through the recursive false call and once here. The
     * fields end with the same values either way, because decodeString gives the same output for
     * the same input.
     */
    public static void initSqlStrings(boolean obsfucationTypeFirst) {
        if (obsfucationTypeFirst) {
            initSqlStrings(false);
        }
        deleteAllSql = AchievementSchemaDelegate.decodeString("");
        tableName = AchievementSchemaDelegate.decodeString("");
        legacyIdentityHash = AchievementSchemaDelegate.decodeString("");
        identityHash = AchievementSchemaDelegate.decodeString("");
        checkpointSql = AchievementSchemaDelegate.decodeString("");
        cleanupSql = AchievementSchemaDelegate.decodeString("");
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are tracked and only tableName is
        // watched for invalidation.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);

        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);

        return new InvalidationTracker(this, shadowTablesMap, viewTables,
                tableName);
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and cleanup all run
        // synchronously on the writable connection.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(deleteAllSql);
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally, so the transaction is always closed. The checkpoint and
            // cleanup still run even when the delete throws, and the exception then propagates.
            super.endTransaction();
            // The cursor is closed at once; only the statement's effect is needed, not its rows.
            _db.query(checkpointSql).close();
            // cleanupSql is skipped while a transaction is still open on this connection, for
            // example when the caller wrapped clearAllTables in its own transaction.
            if (!_db.inTransaction()) {
                _db.execSQL(cleanupSql);
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 2. RoomOpenHelper uses that version and the two
        // hashes to decide whether to create, migrate or validate the file.
        final RoomOpenHelper _openHelper =
                new RoomOpenHelper(configuration, new AchievementSchemaDelegate(this, 2),
                        identityHash, legacyIdentityHash);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(_openHelper)
                        .build();
        // The factory taken from the configuration builds the real helper, so whoever built the
        // configuration chooses the SQLite implementation.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // The spec map is not consulted; a fresh Migration1To2 is returned on every call.
        _autoMigrations.add(new Migration1To2());
        return _autoMigrations;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(AchievementDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final AchievementDao achievementDao() {
        // Double-checked locking: once the DAO is built, the fast path returns it without locking.
        // The second null check under the lock stops two racing threads from each creating their
        // own DAO.
        if (achievementDao != null) {
            return achievementDao;
        } else {
            synchronized (this) {
                if (achievementDao == null) {
                    achievementDao = new AchievementDaoImpl(this);
                }
                return achievementDao;
            }
        }
    }

    static {
        // Assigning this static field forces AchievementSchemaDelegate to initialize first,
        // running its schema-string setup and building decodeTable, before the SQL strings here
        // are decoded.
        AchievementSchemaDelegate.flag = 4431;
        initSqlStrings(false);
    }
}
