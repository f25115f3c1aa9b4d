/*
 * Holds one reusable compiled SQL statement for the DAO. SharedSQLiteStatement compiles the text
 * from createQuery and hands out the same statement through acquire and release.
 */
package zenvadex.queue;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SharedQueryStatement extends SharedSQLiteStatement {
    final RequestDaoImpl dao;
    static String sharedQuery;

    static {
        initQuery(false);
    }

    public SharedQueryStatement(RequestDaoImpl requestDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = requestDaoImpl;
    }

    public static void initQuery(boolean restrictedApp) {
        if (restrictedApp) {
            initQuery(false);
        }
        // Resolved once when the class loads, so every instance shares it.
        sharedQuery = StringResolver.resolve("");
    }

    @Override
    public String createQuery() {
        return sharedQuery;
    }
}
