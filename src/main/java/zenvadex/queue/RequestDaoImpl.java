/*
 * Implements the request DAO on a Room database. Most suspend methods wrap their work in a
 * Callable and hand it to CoroutinesRoom.execute, which runs it and resumes the Continuation with
 * the result. Reads acquire a fresh RoomSQLiteQuery on each call, and the matching Callable
 * releases it. Writes go through the insert adapter or the shared update statement built in the
 * constructor. runInTransaction instead runs RequestTransactions.run inside a single Room
 * transaction.
 */
package zenvadex.queue;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase;
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RequestDaoImpl implements RequestDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RequestEntry> insertAdapter;
    public final SharedSQLiteStatement sharedStatement;

    /**
     * The insert adapter and the shared statement are created once per DAO and reused by every
     * call.
     */
    public RequestDaoImpl(RequestDatabase requestDatabase) {
        this.database = requestDatabase;
        this.insertAdapter = new RequestEntryInsertAdapter(this, requestDatabase);
        new RequestEntryDeleteOrUpdateAdapter(this, requestDatabase);
        this.sharedStatement = new SharedQueryStatement(this, requestDatabase);
    }

    @Override
    public final Object runInTransaction(RequestEntry requestEntry, Continuation continuation) {
        // withTransaction suspends until the lambda finishes and commits only if it completes
        // without throwing, so everything RequestTransactions.run does for the entry is applied
        // together or not at all.
        return RoomDatabaseKt.withTransaction(this.database, continuation1 -> RequestTransactions.run(this, requestEntry, continuation1), continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<PendingRequest>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringResolver.resolve(""), 0);
        // The false flag marks a read that needs no transaction; the cancellation signal lets the
        // query stop if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new EntryListQuery(this, query), continuation);
    }

    @Override
    public Object insert(RequestEntry request, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertRequestCallable(this, request), continuation);
    }

    @Override
    public Object upsert(String type, String gameId, String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdateRequestCallable(this, type, gameId, id), continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringResolver.resolve(""), 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new RowCountQuery(this, query), continuation);
    }

    @Override
    public Object find(String type, String id, Continuation<? super RequestEntry> continuation) {
        // The 2 reserves two arguments; type and id bind to the 1-based positions 1 and 2, which
        // must match the placeholders of the resolved query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringResolver.resolve(""), 2);
        query.bindString(1, type);
        query.bindString(2, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new FindRequestCallable(this, query), continuation);
    }
}
