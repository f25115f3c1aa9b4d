/*
 * Deletes slot rows matching a key, collection and namespace through the owner's shared delete
 * statement, as a Callable returning Unit. The three values are bound first, the update then runs
 * inside a database transaction, and the statement is handed back to the owner afterwards.
 */
package zenvadex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteSlotTask implements Callable<Unit> {
  DeleteSlotTask(final SlotDaoImpl owner, final String key, final String collection,
      final String namespace) {
    this.owner = owner;
    this.key = key;
    this.collection = collection;
    this.namespace = namespace;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement _stmt = owner.deleteStatement.acquire();
    // Positions 1 to 3 must follow the placeholder order of the SQL held by deleteStatement.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, key);
    _argIndex = 2;
    _stmt.bindString(_argIndex, collection);
    _argIndex = 3;
    _stmt.bindString(_argIndex, namespace);
    owner.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      owner.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      owner.database.endTransaction();
      owner.deleteStatement.release(_stmt);
    }
  }

  final SlotDaoImpl owner;

  final String key;

  final String collection;

  final String namespace;
}
