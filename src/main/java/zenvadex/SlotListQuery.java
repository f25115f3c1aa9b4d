/*
 * Runs a Room query and maps every cursor row into a Slot, returning them as a list in cursor
 * order. The seven column names come from static fields decoded at class load. The finally block
 * closes the cursor and releases the query on both success and failure. A query with no rows gives
 * an empty list, never null.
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

class SlotListQuery implements Callable<List<Slot>> {

	public SlotListQuery(SlotDaoImpl owner, RoomSQLiteQuery query) {
		this.owner = owner;
		this.query = query;
	}

	@Override
	public List<Slot> call() {
		Cursor cursor = DBUtil.query(this.owner.database, this.query, false, null);
		try {
			// Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
			// IllegalArgumentException if the cursor lacks any of the seven names, and the finally
			// block still closes the cursor.
			int slotKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnA);
			int ownerKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnB);
			int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnC);
			int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnD);
			int firstDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnE);
			int secondDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnF);
			int thirdDetailIndex = CursorUtil.getColumnIndexOrThrow(cursor, slotColumnG);
			// Presized to the row count, so adding every row needs no regrowth.
			ArrayList<Slot> slots = new ArrayList<>(cursor.getCount());

			while(cursor.moveToNext()) {
				// slotKey, ownerKey and status are read without a null check; the other four
				// columns map SQL NULL to null.
				String slotKey = cursor.getString(slotKeyIndex);
				String ownerKey = cursor.getString(ownerKeyIndex);
				String data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
				int status = cursor.getInt(statusIndex);
				String firstDetail = cursor.isNull(firstDetailIndex) ? null : cursor.getString(firstDetailIndex);
				String secondDetail = cursor.isNull(secondDetailIndex) ? null : cursor.getString(secondDetailIndex);
				String thirdDetail = cursor.isNull(thirdDetailIndex) ? null : cursor.getString(thirdDetailIndex);
				slots.add(new Slot(slotKey, ownerKey, data, status, firstDetail, secondDetail, thirdDetail));

				// never entered while loopGuard keeps its initial value
				if((loopGuard ^ 0x4ab) != 0) {
					while(true) {
						int shifted = loopGuard + 130;
						if(shifted != 26) {
							if(shifted != 29) {
								continue;
							}

							while(true) {
								loopGuard = (loopGuard ^ 0x9cb) % 6;
							}
						}

						while(true) {
							loopGuard = (loopGuard ^ 0xbcd) >> 130;
						}
					}
				}
			}

			// Returning inside try still runs the finally block, so the cursor is closed after the
			// list is built.
			return slots;
		} finally {
			cursor.close();
			this.query.release();
		}
	}

	final SlotDaoImpl owner;
	final RoomSQLiteQuery query;
	/**
	 * 1195 equals 0x4ab, which is why the per-row check in the loop is false at this starting
	 * value.
	 */
	public static int loopGuard = 1195;
	static String slotColumnA;
	static String slotColumnB;
	static String slotColumnC;
	static String slotColumnD;
	static String slotColumnE;
	static String slotColumnF;
	static String slotColumnG;


	/**
	 * Decodes the seven column names. With repeat true it runs itself once with false first, so
	 * each name is decoded twice.
	 */
	public static void initColumnNames(boolean repeat) {
		if(repeat) {
			initColumnNames(false);
		}

		String encoded = "";
		String columnF = ZenvaDexStore.decodeString(encoded);
		slotColumnF = columnF;
		String columnA = ZenvaDexStore.decodeString(encoded);
		slotColumnA = columnA;
		String columnC = ZenvaDexStore.decodeString(encoded);
		slotColumnC = columnC;
		String columnG = ZenvaDexStore.decodeString(encoded);
		slotColumnG = columnG;
		String columnB = ZenvaDexStore.decodeString(encoded);
		slotColumnB = columnB;
		String columnD = ZenvaDexStore.decodeString(encoded);
		slotColumnD = columnD;
		String columnE = ZenvaDexStore.decodeString(encoded);
		slotColumnE = columnE;
	}

	static {
		// Sets the shared stateCounter to 3166 before the column names are decoded, as every class
		// shown in this package does.
		ZenvaDexStore.stateCounter = 3166;
		initColumnNames(false);
	}

}
