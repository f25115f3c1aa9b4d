/*
 * Reads one long from column 0 of the first row of a prepared Room query.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FirstLongQuery implements Callable<Long> {
    final RequestDaoImpl dao;
    final RoomSQLiteQuery query;

    public FirstLongQuery(RequestDaoImpl requestDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = requestDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public Long call() {
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // An empty result gives 0, so callers cannot tell a missing row from a stored zero.
            return !query.moveToFirst() ? 0L : Long.valueOf(query.getLong(0));
        } finally {
            query.close();
            this.query.release();
        }
    }
}
