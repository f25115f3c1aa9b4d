/*
 * Runs the owner's prepared query and collects column 0 of each row into a string list, in the
 * order the cursor returns them; no rows give an empty list. Closing the cursor and releasing the
 * query in finally makes each instance good for a single call.
 */
package zenvadex;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class ListNamesTask implements Callable<List<String>> {
  ListNamesTask(final SlotDaoImpl owner, final RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<String> call() {
    final Cursor _cursor = DBUtil.query(owner.database, query, false, null);
    try {
      // The row count presizes the list so it does not grow while rows are appended.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      query.release();
    }
  }

  final SlotDaoImpl owner;

  final RoomSQLiteQuery query;
}
