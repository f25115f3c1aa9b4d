/*
 * Runs a Room query and turns each cursor row into a Slot, collecting them in cursor order. Column
 * indices are resolved from seven decoded static names before the loop, and nullable text columns
 * become null. The finally block closes the cursor and releases the query. A query with no rows
 * returns an empty list.
 */
package zenvadex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SlotListQueryDirect implements Callable<List<Slot>> {

	public SlotListQueryDirect(SlotDaoImpl owner, RoomSQLiteQuery query) {
		this.owner = owner;
		this.query = query;
	}

	@Override
	public List<Slot> call() {
		Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);

		List<Slot> result;
		try {
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column before
			// any row is read; the finally block still closes the cursor.
			int slotKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnA);
			int ownerKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnB);
			int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnC);
			int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnD);
			int firstDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnE);
			int secondDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnF);
			int thirdDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnG);
			// Presized to the row count so no regrowth happens while rows are added.
			ArrayList<Slot> slots = new ArrayList<>(cursor.getCount());

			// The loop ends only through the break when moveToNext returns false. That break is
			// the one place result is assigned, so result is set whenever the try block completes
			// normally.
			while(true) {
				boolean hasNext = cursor.moveToNext();
				if(!hasNext) {
					result = slots;
					break;
				}

				// These two keys and status are read with no null check; data and the three detail
				// columns map SQL NULL to null.
				String slotKey = cursor.getString(slotKeyIndex);
				String ownerKey = cursor.getString(ownerKeyIndex);
				String data;
				if(cursor.isNull(dataIndex)) {
					data = null;
				} else {
					data = cursor.getString(dataIndex);
				}

				int status = cursor.getInt(statusIndex);
				String firstDetail;
				if(cursor.isNull(firstDetailIndex)) {
					firstDetail = null;
				} else {
					firstDetail = cursor.getString(firstDetailIndex);
				}

				String secondDetail;
				if(cursor.isNull(secondDetailIndex)) {
					secondDetail = null;
				} else {
					secondDetail = cursor.getString(secondDetailIndex);
				}

				String thirdDetail;
				if(cursor.isNull(thirdDetailIndex)) {
					thirdDetail = null;
				} else {
					thirdDetail = cursor.getString(thirdDetailIndex);
				}

				Slot slot = new Slot(slotKey, ownerKey, data, status, firstDetail, secondDetail, thirdDetail);
				slots.add(slot);
			}
		} finally {
			cursor.close();
			this.query.release();
		}

		return result;
	}

	final SlotDaoImpl owner;
	final RoomSQLiteQuery query;
	static String slotColumnA;
	static String slotColumnB;
	static String slotColumnC;
	static String slotColumnD;
	static String slotColumnE;
	static String slotColumnF;
	static String slotColumnG;


	/**
	 * Fills the seven column-name fields. With repeat true it first runs once with false, so every
	 * name is decoded twice.
	 */
	public static void initColumnNames(boolean repeat) {
		if(repeat) {
			initColumnNames(false);
		}

		String encoded = "";
		String columnD = ZenvaDexStore.decodeString(encoded);
		slotColumnD = columnD;
		String columnF = ZenvaDexStore.decodeString(encoded);
		slotColumnF = columnF;
		String columnB = ZenvaDexStore.decodeString(encoded);
		slotColumnB = columnB;
		String columnG = ZenvaDexStore.decodeString(encoded);
		slotColumnG = columnG;
		String columnE = ZenvaDexStore.decodeString(encoded);
		slotColumnE = columnE;
		String columnC = ZenvaDexStore.decodeString(encoded);
		slotColumnC = columnC;
		String columnA = ZenvaDexStore.decodeString(encoded);
		slotColumnA = columnA;
	}

	static {
		// Puts stateCounter at 3166 before the names are decoded, matching the other classes shown
		// in this package.
		ZenvaDexStore.stateCounter = 3166;
		initColumnNames(false);
	}
}
