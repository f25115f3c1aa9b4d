/*
 * Implements StatsDao by hand-written Room SQL. Writes go through adapters built once in the
 * constructor, each inside its own transaction. Reads share readStats, which maps columns by name
 * into Stat objects.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.netflix.games.progression.stats.db.Stat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method asserts that it is not inside a suspending transaction before touching the
 * database.
 */
public final class StatsDao_Impl implements StatsDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a row that conflicts on a unique column is replaced instead of failing.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Deletes by key alone, so the other fields of the given Stat are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Stat> __deletionAdapterOfStat;

  /**
   * Binds the key twice, once as a new value and once in WHERE, so a row keeps its key.
   */
  private final EntityDeletionOrUpdateAdapter<Stat> __updateAdapterOfStat;

  public StatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stats` (`key`,`group`,`playerId`,`createdAt`,`updatedAt`,`version`,`value`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        stmt.bindString(1, value.getKey());
        stmt.bindString(2, value.getGroup());
        stmt.bindString(3, value.getPlayerId());
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        stmt.bindLong(6, value.getVersion());
        stmt.bindLong(7, value.getValue());
      }
    };
    this.__deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stats` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        stmt.bindString(1, value.getKey());
      }
    };
    this.__updateAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `stats` SET `key` = ?,`group` = ?,`playerId` = ?,`createdAt` = ?,`updatedAt` = ?,`version` = ?,`value` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        stmt.bindString(1, value.getKey());
        stmt.bindString(2, value.getGroup());
        stmt.bindString(3, value.getPlayerId());
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        stmt.bindLong(6, value.getVersion());
        stmt.bindLong(7, value.getValue());
        stmt.bindString(8, value.getKey());
      }
    };
  }

  @Override
  public void insert(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful before endTransaction, the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows matched by the key; 0 when no row has it.
      _total += __deletionAdapterOfStat.handle(stat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Stat> stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the deletes share one transaction, so either all are kept or none are.
      __deletionAdapterOfStat.handleMultiple(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT makes a failing update undo this statement and throw; a key matching no row
      // changes nothing.
      __updateAdapterOfStat.handle(stat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Stat> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `stats`", 0);
    return readStats(_statement);
  }

  @Override
  public List<String> getProfileIds() {
    // Lists the distinct group values, which the interface treats as profile ids.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT `group` FROM `stats`", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Reads column 0, the only column selected.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stat> getAllFor(final String profileGuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `stats` WHERE `group` = ?", 1);
    _statement.bindString(1, profileGuid);
    return readStats(_statement);
  }

  @Override
  public List<Stat> getPendingFor(final String profileGuid, final int limit) {
    // Ascending updatedAt puts the least recently updated first. Example: updatedAt 5, 1 and 3
    // with limit 2 give 1 and 3. In SQLite a negative limit means no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `stats` WHERE `group` = ? ORDER BY `updatedAt` LIMIT ?", 2);
    _statement.bindString(1, profileGuid);
    _statement.bindLong(2, limit);
    return readStats(_statement);
  }

  /**
   * Releases the cursor and the statement in finally, whether mapping succeeds or throws.
   */
  private List<Stat> readStats(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks columns up by name and throws if one is missing, so the column order of SELECT *
      // does not matter.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Version is read as an int, while the other numeric columns are read as longs.
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Stat(
            _cursor.getString(_cursorIndexOfKey),
            _cursor.getString(_cursorIndexOfGroup),
            _cursor.getString(_cursorIndexOfPlayerId),
            _cursor.getLong(_cursorIndexOfCreatedAt),
            _cursor.getLong(_cursorIndexOfUpdatedAt),
            _cursor.getInt(_cursorIndexOfVersion),
            _cursor.getLong(_cursorIndexOfValue)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the stats table needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
