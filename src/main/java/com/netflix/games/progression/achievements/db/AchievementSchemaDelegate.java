/*
 * Drives the achievement table's lifecycle for RoomOpenHelper: it creates and drops the table and
 * index, and forwards create, open and destructive-migration events to the database's callbacks.
 * On open it checks that the table on disk matches the expected 17 columns. Column names, types
 * and SQL are static strings decoded once in the static initializer through decodeString, which
 * XORs each character with a lazily built table. onOpen hands the connection to
 * AchievementDatabase_Impl and starts its invalidation tracker before any callback runs, so
 * callbacks see a ready database.
 */
package com.netflix.games.progression.achievements.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class AchievementSchemaDelegate extends RoomOpenHelper.Delegate {
    static String secondaryColumn6;
    static String defaultValueColumn16;
    static String otherColumnType;
    static String requiredColumn10;
    static String requiredColumn13;
    static String optionalColumn3;
    static String optionalColumn2;
    static String requiredColumn14;
    static String optionalColumn9;
    static String optionalColumn11;
    static String primaryKeyColumn;
    static String columnType;
    static String requiredColumn12;
    static String optionalColumn8;
    static String secondKeyColumn;
    static String requiredColumn15;
    static String optionalColumn7;
    static String optionalColumn4;
    /**
     * Built on the first decodeString call and reused by all later calls, including the calls that
     * fill AchievementDatabase_Impl's strings.
     */
    public static char[] decodeTable;
    static String tableName;
    static String createTableSql;
    static String optionalColumn5;
    static String dropTableSql;
    static String createIndexSql;
    /**
     * The owning database, used to reach its callback list and to store the open connection on it.
     */
    final AchievementDatabase_Impl database;
    /**
     * Both static initializers set this to 4431. The extra branches in onCreate and onOpen are
     * entered only when it is 4430 or less.
     */
    public static int flag = 4431;

    public AchievementSchemaDelegate(final AchievementDatabase_Impl database, int obsfucatedVersion) {
        // The version passed in, 2 from AchievementDatabase_Impl, is what RoomOpenHelper compares
        // against the file's stored version.
        super(obsfucatedVersion);
        this.database = database;
    }

    /**
     * With reinit true, every assignment runs twice, first through the recursive false call. The
     * results match because decodeTable is built once and then stays the same.
     */
    public static void initSchemaStrings(boolean reinit) {
        if (reinit) {
            initSchemaStrings(false);
        }
        requiredColumn14 = decodeString("");
        tableName = decodeString("");
        optionalColumn2 = decodeString("");
        optionalColumn11 = decodeString("");
        createIndexSql = decodeString("");
        requiredColumn12 = decodeString("");
        optionalColumn8 = decodeString("");
        secondKeyColumn = decodeString("");
        requiredColumn15 = decodeString("");
        secondaryColumn6 = decodeString("");
        requiredColumn13 = decodeString("");
        optionalColumn4 = decodeString("");
        requiredColumn10 = decodeString("");
        optionalColumn5 = decodeString("");
        dropTableSql = decodeString("");
        primaryKeyColumn = decodeString("");
        columnType = decodeString("");
        otherColumnType = decodeString("");
        optionalColumn3 = decodeString("");
        optionalColumn7 = decodeString("");
        createTableSql = decodeString("");
        optionalColumn9 = decodeString("");
        defaultValueColumn16 = decodeString("");
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // Statements run in order on the given connection; if one throws, execSQL propagates the
        // exception and the remaining statements do not run.
        db.execSQL("");
        db.execSQL(createTableSql);
        db.execSQL(createIndexSql);
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        // After the drop, each registered callback is told about the destructive migration. A null
        // list means no callbacks are registered, and then only the drop happens.
        db.execSQL(dropTableSql);
        final List<? extends RoomDatabase.Callback> callbacks = AchievementDatabase_Impl.getDropCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> callbacks = AchievementDatabase_Impl.getCreateCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                // Each callback gets onCreate in list order. The block below runs only while flag
                // is 4430 or less, a value the shown assignments never set.
                callback.onCreate(db);
                if (flag <= 4430) {
                    while (true) {
                        int current = flag;
                        switch (current + 26) {
                            default:
                                continue;
                            case 130:
                                while (true) {
                                    flag += current;
                                }
                            case 45:
                                break;
                        }
                        flag = current >> 104;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored on the instance first, then the tracker is set up on it, and
        // only then are callbacks notified. A callback that uses the database therefore finds both
        // already in place.
        AchievementDatabase_Impl.setDatabase(this.database, db);
        AchievementDatabase_Impl.initInvalidationTracker(database, db);
        final List<? extends RoomDatabase.Callback> callbacks = AchievementDatabase_Impl.getOpenCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                // Callbacks are notified in list order; the following block has the same flag
                // guard as in onCreate.
                callback.onOpen(db);
                if (flag <= 4430) {
                    while (true) {
                        int current = flag;
                        switch (current + 26) {
                            default:
                                continue;
                            case 252:
                                break;
                            case 81:
                                while (true) {
                                    flag += current;
                                }
                            case 124:
                                flag = current ^ 2502;
                                break;
                            case 160:
                                while (true) {
                                    flag >>= 68;
                                }
                        }
                        flag = (flag % 6) % 66;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Clears FTS synchronization triggers before any migration step runs against the file.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(
            final SupportSQLiteDatabase db) {
        // The expected shape has 17 columns, and the map's initial capacity matches that count.
        final HashMap<String, TableInfo.Column> columnsAchievement = new HashMap<String, TableInfo.Column>(17);
        // The first two columns form a composite primary key. Their key positions are 1 and 2, and
        // both are marked not-null; every other column has position 0.
        columnsAchievement.put(primaryKeyColumn, new TableInfo.Column(primaryKeyColumn, columnType, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(secondKeyColumn, new TableInfo.Column(secondKeyColumn, columnType, true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // For the remaining columns, the boolean marks NOT NULL. columnType and otherColumnType
        // are the two declared types used across the table.
        columnsAchievement.put(optionalColumn2, new TableInfo.Column(optionalColumn2, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn3, new TableInfo.Column(optionalColumn3, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn4, new TableInfo.Column(optionalColumn4, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn5, new TableInfo.Column(optionalColumn5, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(secondaryColumn6, new TableInfo.Column(secondaryColumn6, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn7, new TableInfo.Column(optionalColumn7, otherColumnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn8, new TableInfo.Column(optionalColumn8, otherColumnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn9, new TableInfo.Column(optionalColumn9, otherColumnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(requiredColumn10, new TableInfo.Column(requiredColumn10, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(optionalColumn11, new TableInfo.Column(optionalColumn11, columnType, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(requiredColumn12, new TableInfo.Column(requiredColumn12, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(requiredColumn13, new TableInfo.Column(requiredColumn13, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(requiredColumn14, new TableInfo.Column(requiredColumn14, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsAchievement.put(requiredColumn15, new TableInfo.Column(requiredColumn15, otherColumnType, true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only this column declares a default value, and TableInfo compares it with the default
        // recorded in the file.
        columnsAchievement.put(defaultValueColumn16, new TableInfo.Column(defaultValueColumn16, otherColumnType, true, 0, "", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        // The expected info lists no foreign keys and no indices.
        final HashSet<TableInfo.Index> indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo infoAchievement = new TableInfo(tableName, columnsAchievement, foreignKeysAchievement, indicesAchievement);
        // Reads the table's actual columns, keys and indices from the open database so they can be
        // compared with the expected shape.
        final TableInfo existingAchievement = TableInfo.read(db, tableName);
        // Any mismatch, such as a missing column or a changed nullability, fails validation. The
        // message joins both descriptions, and RoomOpenHelper raises an error with it.
        if (!infoAchievement.equals(existingAchievement)) {
            return new RoomOpenHelper.ValidationResult(false, "" + infoAchievement
                    + "" + existingAchievement);
        }
        // A passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    public static String decodeString(final String originalString) {
        // Lazy build: the first call fills 32767 entries (Short.MAX_VALUE) from a running
        // recurrence seeded with 3. Every entry is reduced modulo 63, so each value lies between 0
        // and 62.
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            char char0 = 3;
            for (short index = 0; index < Short.MAX_VALUE; index++) {
                char0 = (char) ((char0 + (char0 ^ index) + 67) % 63);
                decodeTable[index] = char0;
            }
        }

        // The output array starts all zero, so each step simply stores the input character XORed
        // with the table entry at the same position. Applying the function twice therefore returns
        // the input. Null input throws at length(), and input longer than 32767 characters runs
        // past the table and throws ArrayIndexOutOfBoundsException.
        char[] obfuscated = new char[originalString.length()];
        char[] original = originalString.toCharArray();
        for (int index = 0; index < originalString.length(); index++) {
            obfuscated[index] = (char) (obfuscated[index] + (original[index] ^ decodeTable[index]));
        }
        return new String(obfuscated);
    }

    /**
     * flag: key used to indicate execution flow for switch statements (key=4431, changed by each flow)
     */

    static {
        // Runs when the class first initializes, which AchievementDatabase_Impl's static block
        // triggers by assigning flag, so these strings are set before any delegate is built.
        AchievementSchemaDelegate.initSchemaStrings(false);
    }

}
