/*
 * Runs a Room query and reads the first column of its first row as a boolean. A nonzero int gives
 * true, and 0 or an empty result gives false. The cursor is closed and the query released in every
 * case.
 */
package app.achievements.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class BooleanQuery implements Callable<Boolean> {
    final RoomSQLiteQuery query;
    final AchievementDaoImpl database;

    public BooleanQuery(final AchievementDaoImpl database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Boolean call() {
        final RoomDatabase roomDatabase = this.database.database;
        final RoomSQLiteQuery query = this.query;
        final Boolean result = false;
        final Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            Boolean value;
            // When no row exists, moveToFirst returns false and the method returns the false
            // default held in result.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    value = true;
                }
                else {
                    value = false;
                }
            }
            else {
                value = result;
            }
            return value;
        }
        finally {
            cursor.close();
            this.query.release();
        }
    }
}
