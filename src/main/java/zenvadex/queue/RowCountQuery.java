/*
 * Reads one int from column 0 of the first row of a prepared Room query, as the DAO's count does.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class RowCountQuery implements Callable<Integer> {
    final RequestDaoImpl dao;
    final RoomSQLiteQuery query;

    public RowCountQuery(RequestDaoImpl requestDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = requestDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Integer call() {
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // A result with no rows yields 0 instead of null.
            return !query.moveToFirst() ? 0 : Integer.valueOf(query.getInt(0));
        } finally {
            query.close();
            this.query.release();
        }
    }
}
