package zenvadex.queue;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestDatabase;
import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import kotlin.coroutines.Continuation;

public final class RequestDaoImpl implements RequestDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<RequestEntry> insertAdapter;
    public final SharedSQLiteStatement sharedStatement;

    public RequestDaoImpl(RequestDatabase requestDatabase) {
        this.database = requestDatabase;
        this.insertAdapter = new RequestEntryInsertAdapter(this, requestDatabase);
        new RequestEntryDeleteOrUpdateAdapter(this, requestDatabase);
        this.sharedStatement = new SharedQueryStatement(this, requestDatabase);
    }

    @Override
    public final Object runInTransaction(RequestEntry requestEntry, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(this.database, continuation1 -> RequestTransactions.run(this, requestEntry, continuation1), continuation);
    }
}
