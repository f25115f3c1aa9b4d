/*
 * Reusable Room statement whose SQL text is a static string set when the class loads. createQuery
 * returns that text when Room builds the statement.
 */
package app.achievements.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SharedQueryStatement extends SharedSQLiteStatement {
    static String queryText;
    final AchievementDaoImpl dao;

    public SharedQueryStatement(final AchievementDaoImpl dao, final RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = dao;
    }

    /**
     * Returns the same static text each time, so the SQL does not depend on this instance.
     */
    @Override
    public String createQuery() {
        return SharedQueryStatement.queryText;
    }

    public static void initQuery(boolean b) {
        if (b) {
            initQuery(false);
        }
        SharedQueryStatement.queryText = UpdateCall.decodeString("");
    }

    static {
        initQuery(false);
    }
}
