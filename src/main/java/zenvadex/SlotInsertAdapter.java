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
		statement.bindString(1, slot.slotKey);
		statement.bindString(2, slot.ownerKey);
		if(slot.data == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, slot.data);
		}

		statement.bindLong(4, slot.status);
		if(slot.firstDetail == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, slot.firstDetail);
		}

		if(slot.secondDetail == null) {
			statement.bindNull(6);
		} else {
			statement.bindString(6, slot.secondDetail);
		}

		if(slot.thirdDetail == null) {
			statement.bindNull(7);
		} else {
			statement.bindString(7, slot.thirdDetail);
		}
	}

	@Override
	public String createQuery() {
		return insertSql;
	}

	static String insertSql;
	final SlotDaoImpl owner;


	public static void initInsertSql(boolean repeat) {
		if(repeat) {
			initInsertSql(false);
		}

		String encoded = "";
		String decoded = ZenvaDexStore.decodeString(encoded);
		insertSql = decoded;
	}

	static {
		ZenvaDexStore.stateCounter = 3166;
		initInsertSql(false);
	}
}
