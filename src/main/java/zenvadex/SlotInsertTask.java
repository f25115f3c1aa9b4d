/*
 * Inserts one Slot through the owner's insert adapter inside a transaction and returns Unit. If
 * the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally block
 * rolls the work back.
 */
package zenvadex;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

import kotlin.Unit;

class SlotInsertTask implements Callable {

	public SlotInsertTask(SlotDaoImpl owner, Slot slot) {
		this.owner = owner;
		this.slot = slot;
	}

	@Override
	public Unit call() {
		this.owner.database.beginTransaction();

		Unit result;
		try {
			// The cast requires owner.insertAdapter to be a SlotInsertAdapter.
			SlotInsertAdapter adapter = (SlotInsertAdapter) this.owner.insertAdapter;
			Slot slot = this.slot;
			adapter.insert(slot);
			this.owner.database.setTransactionSuccessful();
			result = Unit.INSTANCE;
		} finally {
			this.owner.database.endTransaction();
		}

		return result;
	}

	final SlotDaoImpl owner;
	final Slot slot;
}
