/*
 * Runs a prepared Room query and turns each result row into a PendingRequest, reading the columns
 * by position.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class EntryListQuery implements Callable<List<PendingRequest>> {
    final RequestDaoImpl dao;
    final RoomSQLiteQuery query;

    public EntryListQuery(RequestDaoImpl requestDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = requestDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public List<PendingRequest> call() {
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Sizing the list to the row count avoids regrowth; a result with no rows yields an
            // empty list.
            ArrayList<PendingRequest> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by index, not by name, so the query's select order must put the
                // int at position 3 and the constructor's strings at 0, 1 and 2.
                arrayList.add(new PendingRequest(query.getString(0), query.getInt(3), query.getString(1), query.getString(2)));
            }
            return arrayList;
        } finally {
            query.close();
            this.query.release();
        }
    }
}
