/*
 * Binds a Slot's seven fields to the positional parameters of the insert statement whose SQL is
 * insertSql, which the static initializer decodes at class load. Positions 1, 2 and 4 are always
 * bound as values, while 3, 5, 6 and 7 become SQL NULL when the field is null.
 */
package zenvadex;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

class SlotInsertAdapter extends EntityInsertionAdapter<Slot> {

	public SlotInsertAdapter(SlotDaoImpl owner, RoomDatabase database) {
		super(database);
		this.owner = owner;
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Slot slot) {
		// id and slotId are bound with no null check.
		statement.bindString(1, slot.id);
		statement.bindString(2, slot.slotId);
		if(slot.payload == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, slot.payload);
		}

		// transmission is bound as a long.
		statement.bindLong(4, slot.transmission);
		if(slot.path == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, slot.path);
		}

		if(slot.version == null) {
			statement.bindNull(6);
		} else {
			statement.bindString(6, slot.version);
		}

		if(slot.timestamp == null) {
			statement.bindNull(7);
		} else {
			statement.bindString(7, slot.timestamp);
		}
	}

	@Override
	public String createQuery() {
		return insertSql;
	}

	static String insertSql;
	final SlotDaoImpl owner;


	/**
	 * With repeat true it decodes once with false first and then again.
	 */
	public static void initInsertSql(boolean repeat) {
		if(repeat) {
			initInsertSql(false);
		}

		String encoded = "";
		String decoded = ZenvaDexStore.decodeString(encoded);
		insertSql = decoded;
	}

	static {
		// Every class shown in this package sets the shared stateCounter to 3166 in its static
		// initializer before decoding its own strings.
		ZenvaDexStore.stateCounter = 3166;
		initInsertSql(false);
	}
}
