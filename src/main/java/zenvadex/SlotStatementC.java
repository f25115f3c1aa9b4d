/*
 * Provides Room with the SQL for a third reusable statement owned by SlotDaoImpl. createQuery
 * hands back statementSql, which class loading fills through the static initializer.
 */
package zenvadex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SlotStatementC extends SharedSQLiteStatement {

	public SlotStatementC(SlotDaoImpl owner, RoomDatabase database) {
		super(database);
		this.owner = owner;
	}

	@Override
	public String createQuery() {
		return statementSql;
	}

	final SlotDaoImpl owner;
	static String statementSql;


	public static void initStatementSql(boolean repeat) {
		if(repeat) {
			initStatementSql(false);
		}

		String encoded = "";
		String decoded = ZenvaDexStore.decodeString(encoded);
		statementSql = decoded;
	}

	static {
		// Assigns 3166 to stateCounter before the decode, matching every other class shown in this
		// package.
		ZenvaDexStore.stateCounter = 3166;
		initStatementSql(false);
	}
}
