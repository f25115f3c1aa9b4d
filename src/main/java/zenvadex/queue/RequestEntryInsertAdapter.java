/*
 * Gives Room the insert SQL, resolved once into a static field when the class loads, and binds the
 * seven fields of each RequestEntry to that statement's placeholders for
 * EntityInsertionAdapter.insert.
 */
package zenvadex.queue;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

class RequestEntryInsertAdapter extends EntityInsertionAdapter<RequestEntry> {
    static String insertQuery;
    final RequestDaoImpl dao;

    static {
        initQuery(false);
    }

    public RequestEntryInsertAdapter(RequestDaoImpl requestDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = requestDaoImpl;
    }

    public static void initQuery(boolean restrictedApp) {
        if (restrictedApp) {
            initQuery(false);
        }
        insertQuery = StringResolver.resolve("");
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, RequestEntry requestEntry) {
        // Fields a to g map in order to positions 1 to 7; positions 1, 5 and 7 take longs, and the
        // rest take strings.
        supportSQLiteStatement.bindLong(1, requestEntry.a);
        supportSQLiteStatement.bindString(2, requestEntry.b);
        supportSQLiteStatement.bindString(3, requestEntry.c);
        // Field d may be null, and Android's bindString rejects a null value, so a null is bound
        // as SQL NULL instead.
        if (requestEntry.d == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, requestEntry.d);
        }
        supportSQLiteStatement.bindLong(5, requestEntry.e);
        supportSQLiteStatement.bindString(6, requestEntry.f);
        supportSQLiteStatement.bindLong(7, requestEntry.g);
    }

    @Override
    public String createQuery() {
        return insertQuery;
    }
}
