/*
 * Executes a prepared Room query and maps every row of its cursor to an AchievementEntry,
 * collecting them in a list that keeps the row order. Column names and the invalid-state message
 * come from shared static fields, filled once when the class loads by passing each through
 * UpdateCall.decodeString. call() looks up each column index once, then for each row reads
 * optional columns as null when their cell is NULL, converts the kind and state integers to enum
 * values, and builds the entry. The cursor is closed in a finally block on every exit, while the
 * query itself is released from finalize.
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

class AchievementEntryQueryB implements Callable<List<AchievementEntry>> {
   /**
    * Shared by all instances and public; call() only reads it when a row's progress column is
    * NULL.
    */
   public static int loopCounter = 9434;

   /**
    * Kept for the object's lifetime because each call() reruns it; released in finalize.
    */
   final RoomSQLiteQuery query;
   /**
    * Only its database field is used, as the connection call() queries.
    */
   final AchievementDaoImpl database;

   /**
    * Sets every column-name field and the error message. Passing true makes the nested call with
    * false do all assignments first and then repeats them here; the static block passes false,
    * giving one pass at class load.
    */
   public static void initColumnNames(boolean initRecurse)
   {
      if(initRecurse)
      {
         AchievementEntryQueryB.initColumnNames(false);
      }

      AchievementEntryQueryB.extraColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.keyColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.hintColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.iconColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.countColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.rewardColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.pointsColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.nameColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.progressColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.targetColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.stateColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.categoryColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.kindColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.invalidStateMessage = UpdateCall.decodeString("");
      AchievementEntryQueryB.timestampColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.descriptionColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.levelColumn = UpdateCall.decodeString("");
      AchievementEntryQueryB.orderColumn = UpdateCall.decodeString("");
   }


   static String kindColumn = null;
   static String pointsColumn = null;
   static String invalidStateMessage = null;
   static String categoryColumn = null;
   static String keyColumn = null;
   static String rewardColumn = null;
   static String targetColumn = null;
   static String progressColumn = null;
   static String extraColumn = null;
   static String countColumn = null;
   static String iconColumn = null;
   static String timestampColumn = null;
   static String hintColumn = null;
   static String orderColumn = null;
   static String descriptionColumn = null;
   static String nameColumn = null;
   static String stateColumn = null;
   static String levelColumn = null;

   /**
    * Static initializers run in the order they appear, so this block has to follow the field
    * declarations; placed earlier, their "= null" initializers would run after it and reset every
    * name.
    */
   static
   {
      initColumnNames(false);

   }

   public AchievementEntryQueryB(AchievementDaoImpl database, RoomSQLiteQuery query)
   {
      this.query = query;
      this.database = database;
   }

   /**
    * Releasing here instead of at the end of call() lets the same callable be invoked many times;
    * the query stays held until garbage collection.
    */
   @Override
   public void finalize()
   {
      this.query.release();
   }

   @Override
   public List<AchievementEntry> call()
   {
      // A new cursor is opened on every call; false asks DBUtil not to copy the cursor, and null
      // supplies no cancellation signal.
      Cursor cursor = DBUtil.query(this.database.database, query, false, null);


            try
            {
               // Indexes are resolved once for the whole result. getColumnIndexOrThrow fails when
               // a named column is absent, so a result missing any of these columns fails before
               // any row is mapped.
               int columnKey = CursorUtil.getColumnIndexOrThrow(cursor, keyColumn);
               int columnName = CursorUtil.getColumnIndexOrThrow(cursor, nameColumn);
               int columnDescription = CursorUtil.getColumnIndexOrThrow(cursor, descriptionColumn);
               int columnIcon = CursorUtil.getColumnIndexOrThrow(cursor, iconColumn);
               int columnHint = CursorUtil.getColumnIndexOrThrow(cursor, hintColumn);
               int columnCategory = CursorUtil.getColumnIndexOrThrow(cursor, categoryColumn);
               int columnReward = CursorUtil.getColumnIndexOrThrow(cursor, rewardColumn);
               int columnPoints = CursorUtil.getColumnIndexOrThrow(cursor, pointsColumn);
               int columnProgress = CursorUtil.getColumnIndexOrThrow(cursor, progressColumn);
               int columnTarget = CursorUtil.getColumnIndexOrThrow(cursor, targetColumn);
               int columnKind = CursorUtil.getColumnIndexOrThrow(cursor, kindColumn);
               int columnExtra = CursorUtil.getColumnIndexOrThrow(cursor, extraColumn);
               int columnTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, timestampColumn);
               int columnState = CursorUtil.getColumnIndexOrThrow(cursor, stateColumn);
               int columnLevel = CursorUtil.getColumnIndexOrThrow(cursor, levelColumn);
               int columnCount = CursorUtil.getColumnIndexOrThrow(cursor, countColumn);
               int columnOrder = CursorUtil.getColumnIndexOrThrow(cursor, orderColumn);

               // Capacity is the row count, so the list never regrows; with no rows, the first
               // moveToNext is false and the empty list is returned.
               ArrayList<AchievementEntry> arrayList0 = new ArrayList<>(cursor.getCount());
               while(true)
               {
                  if(!cursor.moveToNext())
                  {
                     return arrayList0;
                  }

                  // The key and name columns get no NULL check, unlike the optional columns that
                  // follow.
                  String id = cursor.getString(columnKey);
                  String achievementName = cursor.getString(columnName);

                  // Each optional text column is checked with isNull first, so a NULL cell becomes
                  // an explicit null field.
                  String description = cursor.isNull(columnDescription) ? null : cursor.getString(columnDescription);
                  String imageURL = cursor.isNull(columnIcon) ? null : cursor.getString(columnIcon);
                  String unlockAchievementHint = cursor.isNull(columnHint) ? null : cursor.getString(columnHint);
                  String categoryKey = cursor.isNull(columnCategory) ? null : cursor.getString(columnCategory);

                  String rewardKey = cursor.isNull(columnReward) ? null : cursor.getString(columnReward);
                  // Numeric columns use boxed Long so that NULL stays distinguishable from a
                  // stored zero.
                  Long points = cursor.isNull(columnPoints) ? null : cursor.getLong(columnPoints);
                  Long progress = null;
                  if(!cursor.isNull(columnProgress))
                  {
                     progress = cursor.getLong(columnProgress);
                  }
                  // Never taken while loopCounter keeps its initial value
                  else if((loopCounter ^ 0x24da) != 0)
                  {
                     while(true)
                     {
                        int actualValue = loopCounter;
                        int nextLoopCount = actualValue + 195;
                        if(nextLoopCount != 45)
                        {
                           if(nextLoopCount == 116)
                           {
                              break;
                           }
                           if(nextLoopCount != 156)
                           {
                              if(nextLoopCount == 340)
                              {
                                 loopCounter = actualValue %10 %36 %82;
                              }
                              continue;
                           }
                           loopCounter = (actualValue ^ 0x4f2) + actualValue + actualValue;
                        }
                        loopCounter = (loopCounter ^ 0x542) + actualValue;
                        break;
                     }
                     loopCounter^=0xc48;
                  }
                  Long targetValue = cursor.isNull(columnTarget) ? null : cursor.getLong(columnTarget);
                  int categoryOrdinal = cursor.getInt(columnKind);
                  // The integer indexes the enum constants directly: a stored 1 picks the second
                  // AchievementCategory constant; a negative value or one equal to or above the
                  // constant count throws ArrayIndexOutOfBoundsException.
                  AchievementCategory category = AchievementCategory.values()[categoryOrdinal];
                  String extra = cursor.isNull(columnExtra) ? null : cursor.getString(columnExtra);
                  long timestamp = cursor.getLong(columnTimestamp);
                  int stateOrdinal = cursor.getInt(columnState);
                  AchievementState state = AchievementStateLookup.fromId(stateOrdinal);

                  // A null from fromId ends the call with this exception and loses the rows mapped
                  // so far; the cursor is still closed by the finally block.
                  if(state == null)
                  {
                     throw new IllegalStateException(invalidStateMessage);
                  }
                  // The last three integer columns are read without NULL checks.
                  int bracketLevel = cursor.getInt(columnLevel);
                  int countInt = cursor.getInt(columnCount);
                  int orderindx = cursor.getInt(columnOrder);

                  // Argument order matches the column lookups at the top, so a new column needs a
                  // lookup and a matching position here.
                  arrayList0.add(new AchievementEntry(id, achievementName, description, imageURL, unlockAchievementHint, categoryKey, rewardKey, points, progress, targetValue, category, extra, timestamp, state, bracketLevel, countInt, orderindx));

               }

            }
            finally
            {
               // Runs on the normal return and on any exception thrown while reading, so the
               // cursor is closed on every path.
               cursor.close();
            }
   }
}
