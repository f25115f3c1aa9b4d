/*
 * Loads at most one Slot from the owner's prepared query, reading seven columns whose names sit in
 * static fields filled when the class loads. Column indexes are resolved first, then only the
 * first row is turned into a Slot; an empty result gives null. The cursor is closed and the query
 * released on every path, so an instance serves one call.
 */
package zenvadex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.nfgsdk.internal.zenvadex.db.Slot;

import java.util.concurrent.Callable;

class LoadSlotAltTask implements Callable<Slot> {
  static {
    ZenvaDexStore.stateCounter = 3166;
  }

  static {
    initColumnNames(false);
  }

  LoadSlotAltTask(final SlotDaoImpl owner, final RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public Slot call() {
    // false and null mean the cursor is used as returned, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(owner.database, query, false, null);
    try {
      // Field names do not follow the column order here: key uses secondColumnName, collection
      // firstColumnName, namespace fourthColumnName and version thirdColumnName, so a column
      // rename must change the matching field and its lookup together.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, secondColumnName);
      final int _cursorIndexOfCollection = CursorUtil.getColumnIndexOrThrow(_cursor, firstColumnName);
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, fourthColumnName);
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, thirdColumnName);
      final int _cursorIndexOfPayloadJson = CursorUtil.getColumnIndexOrThrow(_cursor, fifthColumnName);
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, sixthColumnName);
      final int _cursorIndexOfUpdatedAtEpochMs = CursorUtil.getColumnIndexOrThrow(_cursor, seventhColumnName);
      final Slot _result;
      // Only the first row is used; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        // Key, collection and version are read without a NULL check, while the four later columns
        // map SQL NULL to a null field.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpCollection;
        _tmpCollection = _cursor.getString(_cursorIndexOfCollection);
        final String _tmpNamespace;
        if (_cursor.isNull(_cursorIndexOfNamespace)) {
          _tmpNamespace = null;
        } else {
          _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final String _tmpPayloadJson;
        if (_cursor.isNull(_cursorIndexOfPayloadJson)) {
          _tmpPayloadJson = null;
        } else {
          _tmpPayloadJson = _cursor.getString(_cursorIndexOfPayloadJson);
        }
        final String _tmpChecksum;
        if (_cursor.isNull(_cursorIndexOfChecksum)) {
          _tmpChecksum = null;
        } else {
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
        }
        final String _tmpUpdatedAtEpochMs;
        if (_cursor.isNull(_cursorIndexOfUpdatedAtEpochMs)) {
          _tmpUpdatedAtEpochMs = null;
        } else {
          _tmpUpdatedAtEpochMs = _cursor.getString(_cursorIndexOfUpdatedAtEpochMs);
        }
        _result = new Slot(_tmpKey,_tmpCollection,_tmpNamespace,_tmpVersion,_tmpPayloadJson,_tmpChecksum,_tmpUpdatedAtEpochMs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }

  final SlotDaoImpl owner;

  final RoomSQLiteQuery query;

  /**
   * Passing true makes one nested call with false first, so the seven assignments run twice; the
   * static block passes false.
   */
  static void initColumnNames(boolean val) {
    if(val) {
      initColumnNames(false);
    }
    firstColumnName = ZenvaDexStore.decodeString("");
    thirdColumnName = ZenvaDexStore.decodeString("");
    fifthColumnName = ZenvaDexStore.decodeString("");
    sixthColumnName = ZenvaDexStore.decodeString("");
    seventhColumnName = ZenvaDexStore.decodeString("");
    fourthColumnName = ZenvaDexStore.decodeString("");
    secondColumnName = ZenvaDexStore.decodeString("");
  }

  static String fifthColumnName;

  static String seventhColumnName;

  static String secondColumnName;

  static String sixthColumnName;

  static String firstColumnName;

  static String thirdColumnName;

  static String fourthColumnName;
}
