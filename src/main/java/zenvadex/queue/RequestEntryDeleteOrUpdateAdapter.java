/*
 * Gives Room the SQL and the argument binding for deleting or updating a RequestEntry. The SQL
 * string is resolved once into a static field when the class loads.
 */
package zenvadex.queue;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestEntryDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<RequestEntry> {
    static String deleteOrUpdateQuery;
    final RequestDaoImpl dao;

    static {
        initQuery(false);
    }

    public RequestEntryDeleteOrUpdateAdapter(RequestDaoImpl requestDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = requestDaoImpl;
    }

    public static void initQuery(boolean restrictedApp) {
        if (restrictedApp) {
            initQuery(false);
        }
        deleteOrUpdateQuery = StringResolver.resolve("");
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, RequestEntry requestEntry) {
        supportSQLiteStatement.bindString(1, requestEntry.b);
        supportSQLiteStatement.bindString(2, requestEntry.c);
        supportSQLiteStatement.bindString(3, requestEntry.f);
    }

    @Override
    public String createQuery() {
        return deleteOrUpdateQuery;
    }
}
