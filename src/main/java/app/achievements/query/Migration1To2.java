/*
 * Room migration from schema version 1 to version 2. It runs one SQL statement that is set when
 * the class loads.
 */
package app.achievements.query;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
    static String migrationSql;

    public Migration1To2() {
        super(1, 2);
    }

    public static void initSql(boolean doInit) {
        if (doInit) {
            initSql(false);
        }
        Migration1To2.migrationSql = UpdateCall.decodeString("");
    }

    static {
        initSql(false);
    }

    @Override
    public final void migrate(final SupportSQLiteDatabase supportSQLiteDatabase) {
        // Executes the statement as-is, with no bound arguments.
        supportSQLiteDatabase.execSQL(Migration1To2.migrationSql);
    }
}
