/*
 * Inserts one RequestEntry through the DAO's insert adapter inside an explicit database
 * transaction and returns Unit to coroutine callers.
 */
package zenvadex.queue;

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;

class InsertRequestCallable implements Callable<Unit> {
    final RequestDaoImpl dao;
    final RequestEntry entry;

    @Override // java.util.concurrent.Callable
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.entry);
            // Reached only if insert did not throw; without it, endTransaction in the finally
            // block rolls the insert back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public InsertRequestCallable(RequestDaoImpl requestDaoImpl, RequestEntry requestEntry) {
        this.dao = requestDaoImpl;
        this.entry = requestEntry;
    }
}
