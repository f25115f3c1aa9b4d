/*
 * Binds a key, a value and an int update time to the owner's shared update statement and runs it
 * inside a transaction, returning Unit. The statement is acquired before binding and released
 * after the transaction ends, whether or not the update succeeds.
 */
package zenvadex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class UpdateSlotTask implements Callable<Unit> {
  UpdateSlotTask(final SlotDaoImpl owner, final String key, final String value, final int updatedAt) {
    this.owner = owner;
    this.key = key;
    this.value = value;
    this.updatedAt = updatedAt;
  }

  @Override
  public Unit call() {
    // The same compiled statement is reused across calls, so the release in finally must match
    // every acquire.
    final SupportSQLiteStatement _stmt = owner.updateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    _argIndex = 2;
    _stmt.bindString(_argIndex, value);
    _argIndex = 3;
    // The int is widened to long for binding, so it keeps an int's range.
    _stmt.bindLong(_argIndex, updatedAt);
    owner.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      owner.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // Commits only when setTransactionSuccessful ran; a failing update leaves the stored rows
      // unchanged.
      owner.database.endTransaction();
      owner.updateStatement.release(_stmt);
    }
  }

  final SlotDaoImpl owner;

  final String key;

  final String value;

  final int updatedAt;
}
