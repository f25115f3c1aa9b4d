/*
 * Room open-helper delegate for a database with one table. It creates the table and two indexes,
 * drops the table, checks the live schema, and passes lifecycle events to the callbacks registered
 * on ZenvaDexDatabase_Impl. RoomOpenHelper calls these methods when it creates, opens or migrates
 * the database. onOpen stores the opened handle and starts the invalidation tracker before any
 * user callback runs. Table, column and SQL texts live in static fields that initStrings fills
 * once through this class's own decoder, which ZenvaDexDatabase_Impl also uses.
 */
package com.netflix.nfgsdk.internal.zenvadex.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class ZenvaDexDatabaseDelegate extends RoomOpenHelper.Delegate {
    public static char[] decodeTable;
    static String createIndexSql;
    static String createSecondaryIndexSql;
    static String createSql;
    static String createdAtColumn;
    static String dropTableSql;
    static String idColumn;
    static String integerType;
    static String keyColumn;
    static String nameColumn;
    static String tableName;
    static String textType;
    static String updatedAtColumn;
    static String valueColumn;
    static String versionColumn;
    /**
     * Owner whose callback list this delegate reads and whose database handle it sets.
     */
    final ZenvaDexDatabase_Impl database;

    static {
        initStrings(false);
    }

    // Fills the static strings from their obfuscated form.
    public static void initStrings(boolean unusedForNow) {
        if (unusedForNow) {
            initStrings(false);
        }
        keyColumn = decryptString("");
        dropTableSql = decryptString("");
        textType = decryptString("");
        tableName = decryptString("");
        createIndexSql = decryptString("");
        createSecondaryIndexSql = decryptString("");
        nameColumn = decryptString("");
        updatedAtColumn = decryptString("");
        integerType = decryptString("");
        versionColumn = decryptString("");
        createSql = decryptString("");
        idColumn = decryptString("");
        valueColumn = decryptString("");
        createdAtColumn = decryptString("");
    }

    // Decodes an obfuscated string by XOR-ing it with a generated table.
    public static String decryptString(String encrypted) {
        int i = 0;
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int prev = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                // Same table scheme as the other decoders but with its own added constant. Entries
                // stay below 63.
                prev = (prev + (i2 ^ prev) + 106) % 63;
                decodeTable[i2] = (char) prev;
            }
        }
        char[] result = new char[encrypted.length()];
        char[] charArray = encrypted.toCharArray();
        while (i < encrypted.length()) {
            result[i] = (char) (result[i] + (charArray[i] ^ decodeTable[i]));
            i++;
        }
        return new String(result);
    }

    /**
     * version is the schema version RoomOpenHelper compares with the stored one.
     * ZenvaDexDatabase_Impl passes 2.
     */
    public ZenvaDexDatabaseDelegate(ZenvaDexDatabase_Impl database2, int version) {
        super(version);
        this.database = database2;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The table is created before its indexes, because an index needs an existing table.
        db.execSQL(createSql);
        db.execSQL(createSecondaryIndexSql);
        db.execSQL(createIndexSql);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL(dropTableSql);
        // Callbacks run after the table is gone. A null list means no callbacks were registered.
        List<? extends RoomDatabase.Callback> list = ZenvaDexDatabase_Impl.getCallbacksForDrop(this.database);
        if (list != null) {
            for (RoomDatabase.Callback onDestructiveMigration : list) {
                onDestructiveMigration.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> list = ZenvaDexDatabase_Impl.getCallbacksForCreate(this.database);
        if (list != null) {
            for (RoomDatabase.Callback onCreate : list) {
                onCreate.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The handle and the tracker are set up first, so callbacks that work through the database
        // find it ready.
        ZenvaDexDatabase_Impl.setDatabase(this.database, db);
        ZenvaDexDatabase_Impl.initTracker(this.database, db);
        List<? extends RoomDatabase.Callback> list = ZenvaDexDatabase_Impl.getCallbacksForOpen(this.database);
        if (list != null) {
            for (RoomDatabase.Callback onOpen : list) {
                onOpen.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 7 matches the seven expected columns. Each Column takes a name, a type,
        // a not-null flag, a primary-key position (0 for none), a default value and a created-from
        // code. The id, value and key columns form a three-part primary key in that order.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
        hashMap.put(idColumn, new TableInfo.Column(idColumn, textType, true, 1, null, 1));
        hashMap.put(valueColumn, new TableInfo.Column(valueColumn, textType, true, 2, null, 1));
        hashMap.put(nameColumn, new TableInfo.Column(nameColumn, textType, false, 0, null, 1));
        // The key column is the only one of integer type; every other column is text.
        hashMap.put(keyColumn, new TableInfo.Column(keyColumn, integerType, true, 3, null, 1));
        hashMap.put(updatedAtColumn, new TableInfo.Column(updatedAtColumn, textType, false, 0, null, 1));
        hashMap.put(versionColumn, new TableInfo.Column(versionColumn, textType, false, 0, null, 1));
        hashMap.put(createdAtColumn, new TableInfo.Column(createdAtColumn, textType, false, 0, null, 1));
        // The foreign-key and index sets are passed empty.
        TableInfo tableInfo = new TableInfo(tableName, hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(db, tableName);
        // Any difference between the expected table and the one read from disk fails validation.
        // The message joins both descriptions so they can be compared.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "" + tableInfo + "" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
