/*
 * Runs the DAO's shared statement once, with three string arguments, inside a transaction.
 */
package zenvadex.queue;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class UpdateRequestCallable implements Callable<Unit> {
    final RequestDaoImpl dao;
    final String firstValue;
    final String secondValue;
    final String thirdValue;

    @Override // java.util.concurrent.Callable
    public Unit call() {
        SupportSQLiteStatement acquire = this.dao.sharedStatement.acquire();
        // Arguments bind to positions 1 to 3 in constructor order, so upsert's type, gameId and id
        // fill them in that order.
        acquire.bindString(1, this.firstValue);
        acquire.bindString(2, this.secondValue);
        acquire.bindString(3, this.thirdValue);
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Released only after the transaction ends, and in the finally block so that the
            // shared statement becomes available again even when the update throws.
            this.dao.sharedStatement.release(acquire);
        }
    }

    public UpdateRequestCallable(RequestDaoImpl requestDaoImpl, String str, String str2, String str3) {
        this.dao = requestDaoImpl;
        this.firstValue = str;
        this.secondValue = str2;
        this.thirdValue = str3;
    }
}
