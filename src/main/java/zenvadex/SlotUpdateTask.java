/*
 * Runs the owner's clearStatement inside a transaction, with key bound to parameter 1 and value to
 * parameter 2, and returns Unit. The statement is acquired from the shared pool first and released
 * after the transaction ends, whether or not the update throws.
 */
package zenvadex;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class SlotUpdateTask implements Callable {

	public SlotUpdateTask(SlotDaoImpl owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	@Override
	public Unit call() {
		SupportSQLiteStatement statement = this.owner.clearStatement.acquire();
		statement.bindString(1, this.key);
		statement.bindString(2, this.value);
		this.owner.database.beginTransaction();

		Unit result;
		try {
			// If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
			// change back.
			statement.executeUpdateDelete();
			this.owner.database.setTransactionSuccessful();
			result = Unit.INSTANCE;
		} finally {
			this.owner.database.endTransaction();
			this.owner.clearStatement.release(statement);
		}

		return result;
	}

	final SlotDaoImpl owner;
	final String key;
	final String value;
}
