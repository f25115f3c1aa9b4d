/*
 * Runs a prepared Room query against the database held by an AchievementDaoImpl and turns every
 * row of the resulting cursor into an AchievementEntry, returning them as a list in cursor order.
 * The column names it looks up and the message for an unknown state are static strings that
 * initStringConstants fills when the class loads, so all instances share them. Each call opens its
 * own cursor and resolves all seventeen column indexes before reading any row. It then maps SQL
 * NULLs in optional columns to null, the type code to an AchievementCategory constant and the
 * level code to an AchievementState. Finally it closes the cursor and releases the query, whether
 * or not reading succeeded.
 */
package app.achievements.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.netflix.games.progression.achievements.db.AchievementEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable, this does no database work at construction; the query runs only when call() is
 * invoked, on whichever thread invokes it.
 */
class AchievementListQuery implements Callable<List<AchievementEntry>> {
  /**
   * The static column-name fields below are null until the static initializer runs
   * initStringConstants, and every instance reads the same values.
   */
  static String sortOrderColumn;

  static String imageColumn;

  static String timestampColumn;

  static String rewardColumn;

  static String nameColumn;

  static String descriptionColumn;

  static String iconColumn;

  static String visibilityColumn;

  static String createdColumn;

  static String pointsColumn;

  /**
   * Message for the IllegalStateException thrown when a row's level code yields no
   * AchievementState.
   */
  static String invalidStateMessage;

  static String idColumn;

  static String unlockedAtColumn;

  static String titleColumn;

  static String progressColumn;

  static String typeColumn;

  static String levelColumn;

  static String maxProgressColumn;

  public static int dispatchSeedB = 7923;

  /**
   * Only its database member is used, as the handle passed to DBUtil.query.
   */
  final AchievementDaoImpl database;

  /**
   * Prepared statement whose arguments the caller has already bound; call() releases it in its
   * finally block, so calling call() again on the same instance would reuse a released query.
   */
  final RoomSQLiteQuery query;

  static {
    // Static initializers run in textual order, so dispatchSeedB already holds its value here;
    // passing false makes each string field get assigned once.
    initStringConstants(false);
  }

  public AchievementListQuery(AchievementDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public List<AchievementEntry> call() {
    // The cursor covers the whole result and is closed in the finally block even if a column
    // lookup or a row conversion throws.
    final Cursor cursor$ = DBUtil.query(database.database, query, false, null);
    try {
      // Indexes are resolved by name once, before the loop, so each row is read by position; a
      // column missing from the result throws here before any row is read.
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
      final List<AchievementEntry> _result;
      // Pre-sizing to the row count avoids regrowth, and an empty result returns an empty list,
      // never null.
      _result = new ArrayList<AchievementEntry>(cursor$.getCount());
      while (cursor$.moveToNext()) {
        final AchievementEntry _item;
        final String _tmpId;
        // Id and name are read with no null check, unlike the optional text columns that follow.
        _tmpId = cursor$.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = cursor$.getString(_cursorIndexOfName);
        final String _tmpDescription;
        if (cursor$.isNull(_cursorIndexOfDescription)) {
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
        // Optional numeric columns use boxed Long so a SQL NULL stays null instead of being read
        // as a number.
        final Long _tmpProgress;
        if (cursor$.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = cursor$.getLong(_cursorIndexOfProgress);
        }
        final Long _tmpMaxProgress;
        if (cursor$.isNull(_cursorIndexOfMaxProgress)) {
          if ((dispatchSeedB ^ 0x1ef3) != 0) {
            while (true) {
              int seed = dispatchSeedB;
              int sd = seed + 195;
              if (sd != 61) {
                if (sd != 142) {
                  continue;
                }
              } else {
                dispatchSeedB = seed * 86 >> 117;
              }
              dispatchSeedB = (dispatchSeedB >> 40) + seed + seed;
            }
          }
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
        // The stored int is an ordinal into AchievementCategory.values(): 2 selects the third
        // constant, while a negative or too-large value throws ArrayIndexOutOfBoundsException and
        // aborts the whole list, not just this row.
        _tmp = cursor$.getInt(_cursorIndexOfType);
        _tmpType = AchievementCategory.values()[_tmp];
        final String _tmpIcon;
        if (cursor$.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = cursor$.getString(_cursorIndexOfIcon);
        }
        final long _tmpTimestamp;
        // Timestamp is read as a primitive long with no null check.
        _tmpTimestamp = cursor$.getLong(_cursorIndexOfTimestamp);
        final AchievementState _tmpLevel;
        final int _tmp_1;
        _tmp_1 = cursor$.getInt(_cursorIndexOfLevel);
        // Unlike the type, the level goes through a lookup by id, and a null result ends the whole
        // read with an IllegalStateException carrying invalidStateMessage.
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
        // Arguments are passed in the same order as the indexes resolved above; adding a column
        // means updating the index lookup, the read and this argument list together.
        _item = new AchievementEntry(_tmpId,_tmpName,_tmpDescription,_tmpImage,_tmpTitle,_tmpCreated,_tmpUnlockedAt,_tmpProgress,_tmpMaxProgress,_tmpPoints,_tmpType,_tmpIcon,_tmpTimestamp,_tmpLevel,_tmpSortOrder,_tmpReward,_tmpVisibility);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query runs on both the normal return and any
      // exception path.
      cursor$.close();
      query.release();
    }
  }

  /**
   * Assigns every column-name field and the error message; with cont true it first runs itself
   * with false, so each field is assigned twice and the second assignment is the one kept.
   */
  public static void initStringConstants(boolean cont) {
    if (cont) {
      initStringConstants(false);
    }
    maxProgressColumn = UpdateCall.decodeString("");
    imageColumn = UpdateCall.decodeString("");
    timestampColumn = UpdateCall.decodeString("");
    sortOrderColumn = UpdateCall.decodeString("");
    nameColumn = UpdateCall.decodeString("");
    descriptionColumn = UpdateCall.decodeString("");
    iconColumn = UpdateCall.decodeString("");
    rewardColumn = UpdateCall.decodeString("");
    visibilityColumn = UpdateCall.decodeString("");
    createdColumn = UpdateCall.decodeString("");
    pointsColumn = UpdateCall.decodeString("");
    invalidStateMessage = UpdateCall.decodeString("");
    idColumn = UpdateCall.decodeString("");
    unlockedAtColumn = UpdateCall.decodeString("");
    titleColumn = UpdateCall.decodeString("");
    progressColumn = UpdateCall.decodeString("");
    typeColumn = UpdateCall.decodeString("");
    levelColumn = UpdateCall.decodeString("");
  }
}
