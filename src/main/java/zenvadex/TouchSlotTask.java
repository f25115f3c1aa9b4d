/*
 * Binds a key, a collection and an int time value to the owner's shared touch statement and runs
 * it inside a database transaction, returning Unit. The transaction ends and the statement goes
 * back to the owner on every path.
 */
package zenvadex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class TouchSlotTask implements Callable<Unit> {
  TouchSlotTask(final SlotDaoImpl owner, final String key, final String collection,
      final int now) {
    this.owner = owner;
    this.key = key;
    this.collection = collection;
    this.now = now;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = owner.touchStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    _argIndex = 2;
    _stmt.bindString(_argIndex, collection);
    _argIndex = 3;
    // bindLong widens the int, so the stored value keeps the range of an int.
    _stmt.bindLong(_argIndex, now);
    owner.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      owner.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // If executeUpdateDelete throws, the transaction ends without being marked successful and
      // the change is rolled back.
      owner.database.endTransaction();
      owner.touchStatement.release(_stmt);
    }
  }

  final SlotDaoImpl owner;

  final String key;

  final String collection;

  final int now;
}
