/*
 * Looks up a single RequestEntry with a prepared Room query, finding each of its seven columns by
 * name and building the entry from the first row only. The column names are held in static fields
 * that are filled through StringResolver when the class is initialized, so every instance shares
 * them. The cursor and the query are both released when the call ends.
 */
package zenvadex.queue;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.concurrent.Callable;

class FindRequestCallable implements Callable<RequestEntry> {
    final RequestDaoImpl dao;
    final RoomSQLiteQuery query;
    static String firstLongColumn;
    static String firstTextColumn;
    static String secondTextColumn;
    static String nullableTextColumn;
    static String secondLongColumn;
    static String thirdTextColumn;
    static String intColumn;

    static {
        initColumnNames(false);
    }

    public FindRequestCallable(RequestDaoImpl requestDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = requestDaoImpl;
        this.query = roomSQLiteQuery;
    }

    public static void initColumnNames(boolean restrictedApp) {
        if (restrictedApp) {
            initColumnNames(false);
        }
        intColumn = StringResolver.resolve("");
        firstTextColumn = StringResolver.resolve("");
        secondTextColumn = StringResolver.resolve("");
        secondLongColumn = StringResolver.resolve("");
        firstLongColumn = StringResolver.resolve("");
        nullableTextColumn = StringResolver.resolve("");
        thirdTextColumn = StringResolver.resolve("");
    }

    @Override
    public RequestEntry call() {
        RequestEntry entry1 = null;
        Cursor query = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Each lookup throws if its column is missing; doing all lookups before moveToFirst
            // makes a mismatched query fail even when it returns no rows.
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, firstLongColumn);
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, firstTextColumn);
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, secondTextColumn);
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, nullableTextColumn);
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, secondLongColumn);
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, thirdTextColumn);
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, intColumn);
            // With no rows the method returns null; any rows after the first are ignored.
            if (query.moveToFirst()) {
                long j20 = query.getLong(columnIndexOrThrow2);
                String string = query.getString(columnIndexOrThrow3);
                String string2 = query.getString(columnIndexOrThrow4);
                String nullableValue;
                // Only this column is checked for SQL NULL; the others are read directly.
                if (query.isNull(columnIndexOrThrow5)) {
                    nullableValue = null;
                } else {
                    nullableValue = query.getString(columnIndexOrThrow5);
                }
                entry1 = new RequestEntry(j20, string, string2, nullableValue, query.getLong(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8));
            }
            return entry1;
        } finally {
            query.close();
            // release returns the query to Room's shared pool, so it must not be used after this
            // call; find acquires a new one each time.
            this.query.release();
        }
    }
}
