/*
 * Room open delegate for the stats database. On creation it runs three create statements. On
 * destructive migration it runs the drop statement and then notifies callbacks. On open it hands
 * the live connection to StatsDatabase_Impl and starts its invalidation tracker before the open
 * callbacks run. Schema validation compares the expected seven-column table with the one read from
 * the file. Table and column names, types and SQL are static strings decoded at class load by this
 * class's XOR decrypt, which StatsDatabase_Impl also uses.
 */
package com.netflix.games.progression.stats.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class StatsOpenDelegate extends RoomOpenHelper.Delegate {
  /**
   * Built on the first decrypt call and shared by every string this class and StatsDatabase_Impl
   * decode.
   */
  public static char[] keyTable;
  static String dropTablesSql;
  static String textColumnD;
  static String columnType;
  static String keyColumnType;
  static String primaryKeyColumn;
  static String tableName;
  static String textColumnC;
  static String createTableSql1;
  static String textColumnA;
  static String createTableSql2;
  static String intColumnC;
  static String createTableSql3;
  static String textColumnB;
  static String intColumnB;
  /**
   * Owning database, reached only through its static accessors to set the connection, start the
   * tracker and read callbacks.
   */
  final StatsDatabase_Impl database;

  static {
    initStrings(false);
  }

  public StatsOpenDelegate(StatsDatabase_Impl database, int version) {
    // The version goes to RoomOpenHelper.Delegate; StatsDatabase_Impl passes 1.
    super(version);
    this.database = database;
    }

  public static void initStrings(boolean isInitialization) {
    if (isInitialization) {
      // With true, the false path runs first and the assignments repeat, giving the same values.
      initStrings(false);
    }
    dropTablesSql            = decrypt("");
    textColumnD              = decrypt("");
    columnType               = decrypt("");
    keyColumnType            = decrypt("");
    primaryKeyColumn         = decrypt("");
    tableName                = decrypt("");
    textColumnC              = decrypt("");
    createTableSql1          = decrypt("");
    textColumnA              = decrypt("");
    createTableSql2          = decrypt("");
    intColumnC               = decrypt("");
    createTableSql3          = decrypt("");
    textColumnB              = decrypt("");
    intColumnB               = decrypt("");
  }

  // Decodes an obfuscated string by XOR with a lazily generated key table.
  public static String decrypt(String s) {
    // Same scheme as AchievementCount's table but with 36 in place of 119, so the two tables
    // differ and a string encoded for one class does not decode correctly with the other.
    if (keyTable == null) {
      keyTable = new char[Short.MAX_VALUE];
      char mask = '\003';
      for (int i = 0; i < Short.MAX_VALUE; i++) {
        mask = (char) ((mask + (mask ^ i) + 36) % 63);
        keyTable[i] = mask;
      }
    }
    char[] input = new char[s.length()];
    char[] encoded = s.toCharArray();
    for (int i = 0; i < s.length(); i++) {
      // XOR with the key at the same index; the zeroed array makes += an assignment, and strings
      // over 32767 chars throw.
      input[i] += encoded[i] ^ keyTable[i];
    }
    return new String(input);
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    // Room calls this on a fresh database before onCreate, so the callbacks below see the tables
    // already created.
    db.execSQL(createTableSql1);
    db.execSQL(createTableSql2);
    db.execSQL(createTableSql3);
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    // Dropping first means onDestructiveMigration callbacks observe the emptied schema.
    db.execSQL(dropTablesSql);
    List<? extends RoomDatabase.Callback> mCallbacks = StatsDatabase_Impl.getCallbacksForDrop(database);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onDestructiveMigration(db);
      }
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    List<? extends RoomDatabase.Callback> mCallbacks = StatsDatabase_Impl.getCallbacksForCreate(database);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onCreate(db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    // Order matters: the connection and the invalidation tracker must be in place before onOpen
    // callbacks, so callbacks that query or observe tables get a working database.
    StatsDatabase_Impl.setDatabase(database, db);
    StatsDatabase_Impl.initInvalidationTracker(database, db);
    List<? extends RoomDatabase.Callback> mCallbacks = StatsDatabase_Impl.getCallbacksForOpen(database);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback callback : mCallbacks) {
        callback.onOpen(db);
      }
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase db) {
    // Clears Room's FTS sync triggers before migration; onPostMigrate adds nothing afterward.
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase db) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Expected schema: primaryKeyColumn is the sole key at position 1, and the other six columns
    // have position 0. All seven are not-null. The key and the two int columns use keyColumnType,
    // and the four text columns use columnType. The capacity of 7 matches the seven entries.
    final HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(7);
    final TableInfo.Column column0 = new TableInfo.Column(primaryKeyColumn, keyColumnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(primaryKeyColumn, column0);
    final TableInfo.Column column1 = new TableInfo.Column(intColumnB, keyColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(intColumnB, column1);
    final TableInfo.Column column2 = new TableInfo.Column(intColumnC, keyColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(intColumnC, column2);
    final TableInfo.Column column3 = new TableInfo.Column(textColumnA, columnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(textColumnA, column3);
    final TableInfo.Column column4 = new TableInfo.Column(textColumnB, columnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(textColumnB, column4);
    final TableInfo.Column column5 = new TableInfo.Column(textColumnC, columnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(textColumnC, column5);
    final TableInfo.Column column6 = new TableInfo.Column(textColumnD, columnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
    columns.put(textColumnD, column6);
    final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
    // The expected table has no foreign keys or indices; TableInfo.read loads what the file
    // actually contains for the same table name.
    final TableInfo _info = new TableInfo(tableName, columns, foreignKeys, indices);
    final TableInfo _existingFile = TableInfo.read(db, tableName);
    // Any difference in name, columns, foreign keys or indices fails validation; the message
    // concatenates the expected and the found table info for RoomOpenHelper to report.
    if (!_info.equals(_existingFile)) {
      return new RoomOpenHelper.ValidationResult(false, "" + _info + "" + _existingFile);
    }
    // A match passes with no message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
