/*
 * Runs a Room query on the owning DAO's database and returns the first column of the first row as
 * a string. It returns null when there is no row or that column is null. The finally block closes
 * the cursor and releases the query back to Room's pool after the one call.
 */
package zenvadex;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class SingleStringQuery implements Callable<String> {

	public SingleStringQuery(SlotDaoImpl owner, RoomSQLiteQuery query) {
		this.owner = owner;
		this.query = query;
	}

	@Override
	public String call() {
		RoomDatabase database = this.owner.database;
		RoomSQLiteQuery query = this.query;
		// No cancellation signal is passed, so the read cannot be cancelled once started.
		CancellationSignal signal = null;
		Cursor cursor = DBUtil.query(database, query, false, signal);

		String result;
		try {
			boolean hasRow = cursor.moveToFirst();
			if(hasRow && !cursor.isNull(0)) {
				result = cursor.getString(0);
			} else {
				result = null;
			}
		} finally {
			cursor.close();
			this.query.release();
		}

		return result;
	}

	final SlotDaoImpl owner;
	final RoomSQLiteQuery query;
}
