/*
 * Runs a prepared Room query against the database held by an AchievementDaoImpl and maps only the
 * first row of the result to an AchievementEntry, returning null when the cursor is empty. Column
 * names and the unknown-state message are static strings that initStrings assigns when the class
 * loads, shared by every instance. call() resolves all seventeen column indexes up front and
 * converts the first row column by column. In a finally block it closes the cursor and releases
 * the query, even when conversion throws.
 */
package app.achievements.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.concurrent.Callable;

/**
 * No query runs at construction; the work happens only when call() is invoked, on the invoking
 * thread.
 */
class SingleAchievementQuery implements Callable<AchievementEntry> {
  /**
   * The static column-name fields below stay null until the static initializer calls initStrings,
   * and all instances read the same values.
   */
  static String descriptionColumn;

  static String timestampColumn;

  static String progressColumn;

  static String typeColumn;

  static String levelColumn;

  static String maxProgressColumn;

  static String unlockedAtColumn;

  static String idColumn;

  static String titleColumn;

  static String iconColumn;

  static String imageColumn;

  static String nameColumn;

  static String sortOrderColumn;

  static String createdColumn;

  static String rewardColumn;

  /**
   * Message for the IllegalStateException thrown when the row's level code yields no
   * AchievementState.
   */
  static String invalidStateMessage;

  static String visibilityColumn;

  static String pointsColumn;

  public static int dispatchSeedA = 4460;

  /**
   * Only its database member is used, as the handle for DBUtil.query.
   */
  final AchievementDaoImpl database;

  /**
   * Statement with arguments already bound by the caller; it is released at the end of call(), so
   * one instance supports a single call.
   */
  final RoomSQLiteQuery query;

  static {
    // dispatchSeedA is initialized before this block because static initializers run in source
    // order; false means one assignment per field.
    initStrings(false);
  }

  public SingleAchievementQuery(AchievementDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public AchievementEntry call() {
    // The cursor is closed in finally, so a failed lookup or conversion does not leak it.
    final Cursor cursor$ = DBUtil.query(database.database, query, false, null);
    try {
      // Looking up every index before moving the cursor means a missing column fails immediately,
      // even for an empty result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor$, idColumn);
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor$, nameColumn);
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor$, descriptionColumn);
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor$, imageColumn);
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor$, titleColumn);
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor$, createdColumn);
      final int _cursorIndexOfUnlockedAt = CursorUtil.getColumnIndexOrThrow(cursor$, unlockedAtColumn);
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor$, progressColumn);
      final int _cursorIndexOfMaxProgress = CursorUtil.getColumnIndexOrThrow(cursor$, maxProgressColumn);
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(cursor$, pointsColumn);
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor$, typeColumn);
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor$, iconColumn);
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor$, timestampColumn);
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor$, levelColumn);
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor$, sortOrderColumn);
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(cursor$, rewardColumn);
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor$, visibilityColumn);
      final AchievementEntry _result;
      // moveToFirst positions on the first row only; if the query returns three rows, only the
      // first in the database's order becomes the result and the other two are ignored.
      if (cursor$.moveToFirst()) {
        final String _tmpId;
        // Id and name are taken as read, with no null check, unlike the optional columns below.
        _tmpId = cursor$.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = cursor$.getString(_cursorIndexOfName);
        final String _tmpDescription;
        if (cursor$.isNull(_cursorIndexOfDescription)) {
          if ((dispatchSeedA ^ 0x116c) != 0) {
            while (true) {
              int seed = dispatchSeedA;
              int sd = seed + 39;
              if (sd != 65) {
                if (sd != 106) {
                  if (sd != 250) {
                    continue;
                  }
                } else {
                  dispatchSeedA = seed ^ 0x97c;
                }
                while (true) {
                  dispatchSeedA = (dispatchSeedA + seed) % 51;
                }
              }
              dispatchSeedA = (seed >> 128) * 40;
            }
          }
          _tmpDescription = null;
        } else {
          _tmpDescription = cursor$.getString(_cursorIndexOfDescription);
        }
        final String _tmpImage;
        if (cursor$.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = cursor$.getString(_cursorIndexOfImage);
        }
        final String _tmpTitle;
        if (cursor$.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor$.getString(_cursorIndexOfTitle);
        }
        final String _tmpCreated;
        if (cursor$.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = cursor$.getString(_cursorIndexOfCreated);
        }
        final String _tmpUnlockedAt;
        if (cursor$.isNull(_cursorIndexOfUnlockedAt)) {
          _tmpUnlockedAt = null;
        } else {
          _tmpUnlockedAt = cursor$.getString(_cursorIndexOfUnlockedAt);
        }
        // Boxed Long keeps a SQL NULL as null for the optional numeric columns, where a primitive
        // would need a placeholder number.
        final Long _tmpProgress;
        if (cursor$.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = cursor$.getLong(_cursorIndexOfProgress);
        }
        final Long _tmpMaxProgress;
        if (cursor$.isNull(_cursorIndexOfMaxProgress)) {
          _tmpMaxProgress = null;
        } else {
          _tmpMaxProgress = cursor$.getLong(_cursorIndexOfMaxProgress);
        }
        final Long _tmpPoints;
        if (cursor$.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = cursor$.getLong(_cursorIndexOfPoints);
        }
        final AchievementCategory _tmpType;
        final int _tmp;
        // The int is an ordinal into AchievementCategory.values(): 0 gives the first constant, and
        // any value outside the array's bounds throws ArrayIndexOutOfBoundsException out of
        // call().
        _tmp = cursor$.getInt(_cursorIndexOfType);
        _tmpType = AchievementCategory.values()[_tmp];
        final String _tmpIcon;
        if (cursor$.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = cursor$.getString(_cursorIndexOfIcon);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = cursor$.getLong(_cursorIndexOfTimestamp);
        final AchievementState _tmpLevel;
        final int _tmp_1;
        _tmp_1 = cursor$.getInt(_cursorIndexOfLevel);
        // The level goes through a lookup by id instead of an ordinal, and a null result is turned
        // into an IllegalStateException just below.
        _tmpLevel = AchievementStateLookup.fromId(_tmp_1);
        if (_tmpLevel == null) {
          throw new IllegalStateException(invalidStateMessage);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = cursor$.getInt(_cursorIndexOfSortOrder);
        final int _tmpReward;
        _tmpReward = cursor$.getInt(_cursorIndexOfReward);
        final int _tmpVisibility;
        _tmpVisibility = cursor$.getInt(_cursorIndexOfVisibility);
        // Argument order matches the column reads above; a new column needs its index lookup, its
        // read and its place here changed together.
        _result = new AchievementEntry(_tmpId,_tmpName,_tmpDescription,_tmpImage,_tmpTitle,_tmpCreated,_tmpUnlockedAt,_tmpProgress,_tmpMaxProgress,_tmpPoints,_tmpType,_tmpIcon,_tmpTimestamp,_tmpLevel,_tmpSortOrder,_tmpReward,_tmpVisibility);
      } else {
        // An empty cursor gives null rather than an exception, so callers must handle an
        // achievement that is not found.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on success and on failure alike.
      cursor$.close();
      query.release();
    }
  }

  /**
   * Sets each column-name field and the error message; passing true first runs the same
   * assignments through a nested call with false, so every field is written twice and keeps the
   * later value.
   */
  public static void initStrings(boolean cont) {
    if (cont) {
      initStrings(false);
    }
    descriptionColumn = UpdateCall.decodeString("");
    timestampColumn = UpdateCall.decodeString("");
    progressColumn = UpdateCall.decodeString("");
    typeColumn = UpdateCall.decodeString("");
    levelColumn = UpdateCall.decodeString("");
    maxProgressColumn = UpdateCall.decodeString("");
    unlockedAtColumn = UpdateCall.decodeString("");
    idColumn = UpdateCall.decodeString("");
    titleColumn = UpdateCall.decodeString("");
    iconColumn = UpdateCall.decodeString("");
    imageColumn = UpdateCall.decodeString("");
    nameColumn = UpdateCall.decodeString("");
    sortOrderColumn = UpdateCall.decodeString("");
    createdColumn = UpdateCall.decodeString("");
    rewardColumn = UpdateCall.decodeString("");
    invalidStateMessage = UpdateCall.decodeString("");
    visibilityColumn = UpdateCall.decodeString("");
    pointsColumn = UpdateCall.decodeString("");
  }
}
