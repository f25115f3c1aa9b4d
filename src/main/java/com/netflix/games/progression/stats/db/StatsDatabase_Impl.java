/*
 * Room database implementation for the stats store. It builds the SQLite open helper around a
 * StatsOpenDelegate at version 1 and the two identity hashes. It makes an invalidation tracker
 * over a single table, clears that data on request, and hands out one shared StatsDao_Impl. All
 * SQL and names are static strings decoded at class load through StatsOpenDelegate.decrypt. That
 * call forces the delegate class, and its key table, to initialize first.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

import dao.StatsDao;
import dao.StatsDao_Impl;

public final class StatsDatabase_Impl extends StatsDatabase {
  /**
   * Both hashes go to RoomOpenHelper, which checks them against the identity recorded in the
   * database file when opening.
   */
  static String legacyIdentityHash;

  static String identityHash;

  static String tableName;

  static String deleteAllSql;

  static String queryAfterDeleteSql;

  static String postTransactionSql;

  /**
   * Volatile so the lock-free first check in getStatsDao sees an instance fully built under the
   * lock by another thread.
   */
  public volatile StatsDao_Impl daoInstance;

  static {
    initStrings(false);
  }

  // Accessors that let the open delegate reach protected RoomDatabase members.
  public static List<? extends RoomDatabase.Callback> getCallbacksForDrop(StatsDatabase_Impl impl) {
    // All three getters return the same list; the delegate checks it for null before iterating.
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacksForCreate(StatsDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacksForOpen(StatsDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(StatsDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    // Called from the delegate's onOpen before the tracker is initialized and before any open
    // callbacks run.
    impl.mDatabase = mDatabase;
  }

  public static void initInvalidationTracker(StatsDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives this instance so its lifecycle hooks can reach back through the static
    // accessors above.
    RoomOpenHelper _openHelper = new RoomOpenHelper(config, new StatsOpenDelegate(this, 1), identityHash, legacyIdentityHash);
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
      .name(config.name)
      .callback(_openHelper)
      .build();
    // The configured factory picks the concrete helper; registering the RoomOpenHelper as its
    // callback routes create, upgrade and open events to the delegate.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
                // Empty shadow-table and view maps mean the tracker observes only tableName.
                final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
                final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
                return (new InvalidationTracker(this, shadowTablesMap, viewTables, tableName));
        }

  @Override
  public final void clearAllTables() {
                                // Fails fast when called on the main thread, since this blocks on
                                // database I/O.
                                super.assertNotMainThread();
                final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
                try {
                        // endTransaction in the finally block always runs; if execSQL throws,
                        // setTransactionSuccessful is skipped and the delete is rolled back.
                        super.beginTransaction();
                        _db.execSQL(deleteAllSql);
                        super.setTransactionSuccessful();
                } finally {
                        super.endTransaction();
                        // The cursor is closed immediately, because only the query's execution is
                        // needed.
                        _db.query(queryAfterDeleteSql).close();
                        // The follow-up statement runs only when the connection is outside any
                        // transaction, including one a caller may still hold open.
                        if (!_db.inTransaction()) {
                                _db.execSQL(postTransactionSql);
                        }
                }
        }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // StatsDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(StatsDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so both methods return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public final StatsDao getStatsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock keeps concurrent first callers from creating two instances.
    if (this.daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(this.daoInstance == null) {
          this.daoInstance = new StatsDao_Impl(this);
        }
        return daoInstance;
      }
    }
  }

  // The SQL strings here are decoded with the open delegate's key table.
  public static void initStrings(boolean isInitialization) {
    if (isInitialization) {
      initStrings(false);
    }
    postTransactionSql = StatsOpenDelegate.decrypt("");
    queryAfterDeleteSql = StatsOpenDelegate.decrypt("");
    legacyIdentityHash = StatsOpenDelegate.decrypt("");
    identityHash = StatsOpenDelegate.decrypt("");
    tableName = StatsOpenDelegate.decrypt("");
    deleteAllSql = StatsOpenDelegate.decrypt("");
  }
}
