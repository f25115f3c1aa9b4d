/*
 * Runs a prepared Room query and turns each result row into an AchievementEntry, returning the
 * entries as a list in cursor order. The column names it looks up are static fields that the
 * static initializer fills once through UpdateCall.decodeString, so every instance shares them.
 * call() resolves all seventeen column indexes first, then walks the cursor row by row, turning
 * NULL cells of optional columns into nulls and two integer columns into enum values. The cursor
 * is closed when call() ends, but the query object is released only when the instance is
 * finalized.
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

class AchievementEntryQueryA implements Callable<List<AchievementEntry>> {
   /**
    * Public and static, so every instance shares it; call() reads it only when the description or
    * category column of a row is NULL.
    */
   public static int loopCounter = 3472;

   final RoomSQLiteQuery query;
   /**
    * The DAO whose database field supplies the connection that call() queries.
    */
   final AchievementDaoImpl database;

   /**
    * Assigns every column name and the error message. With initRecurs true the nested call with
    * false does all the assignments first and they then run again here; the static block passes
    * false, so class loading does a single pass.
    */
   public static void initColumnNames(boolean initRecurs)
   {
      if(initRecurs)
      {
         AchievementEntryQueryA.initColumnNames(false);
      }

      AchievementEntryQueryA.kindColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.pointsColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.invalidStateMessage = UpdateCall.decodeString("");
      AchievementEntryQueryA.categoryColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.keyColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.rewardColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.targetColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.progressColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.extraColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.countColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.iconColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.timestampColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.hintColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.orderColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.descriptionColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.nameColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.stateColumn = UpdateCall.decodeString("");
      AchievementEntryQueryA.levelColumn = UpdateCall.decodeString("");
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
    * Java runs static initializers in text order, so this block must stay below the field
    * declarations; above them, the "= null" initializers would run afterwards and wipe out the
    * names.
    */
   static
   {
      initColumnNames(false);

   }

   public AchievementEntryQueryA(AchievementDaoImpl database, RoomSQLiteQuery query)
   {
      this.query = query;
      this.database = database;
   }

   /**
    * Release is tied to garbage collection, not to call(), so one instance can be called
    * repeatedly with each call rerunning the query; the query stays held until the object is
    * collected.
    */
   @Override
   public void finalize()
   {
      this.query.release();
   }

   @Override
   public List<AchievementEntry> call()
   {
      // Each call opens a fresh cursor on the DAO's database; false skips copying the cursor and
      // null passes no cancellation signal.
      Cursor cursor = DBUtil.query(this.database.database, query, false, null);

            try
            {
               // Indexes are looked up once, before the loop. getColumnIndexOrThrow fails if the
               // result lacks a named column, so a schema mismatch surfaces before any row is
               // read.
               int i = CursorUtil.getColumnIndexOrThrow(cursor, keyColumn);
               int i2 = CursorUtil.getColumnIndexOrThrow(cursor, nameColumn);
               int i3 = CursorUtil.getColumnIndexOrThrow(cursor, descriptionColumn);
               int i4 = CursorUtil.getColumnIndexOrThrow(cursor, iconColumn);
               int i5 = CursorUtil.getColumnIndexOrThrow(cursor, hintColumn);
               int i6 = CursorUtil.getColumnIndexOrThrow(cursor, categoryColumn);
               int i7 = CursorUtil.getColumnIndexOrThrow(cursor, rewardColumn);
               int i8 = CursorUtil.getColumnIndexOrThrow(cursor, pointsColumn);
               int i9 = CursorUtil.getColumnIndexOrThrow(cursor, progressColumn);
               int i10 = CursorUtil.getColumnIndexOrThrow(cursor, targetColumn);
               int i11 = CursorUtil.getColumnIndexOrThrow(cursor, kindColumn);
               int i12 = CursorUtil.getColumnIndexOrThrow(cursor, extraColumn);
               int i13 = CursorUtil.getColumnIndexOrThrow(cursor, timestampColumn);
               int i14 = CursorUtil.getColumnIndexOrThrow(cursor, stateColumn);
               int i15 = CursorUtil.getColumnIndexOrThrow(cursor, levelColumn);
               int i16 = CursorUtil.getColumnIndexOrThrow(cursor, countColumn);
               int i17 = CursorUtil.getColumnIndexOrThrow(cursor, orderColumn);
               // Sized to the row count so the list does not grow while filling; an empty result
               // returns this empty list on the first moveToNext.
               ArrayList<AchievementEntry> arrayList0 = new ArrayList<>(cursor.getCount());
               while(true)
               {
                  if(!cursor.moveToNext())
                  {
                     return arrayList0;
                  }

                  // Key and name are read without a NULL check, unlike the optional text columns
                  // below.
                  String id = cursor.getString(i);
                  String achievementName = cursor.getString(i2);

                  String description =  null;
                  if(!cursor.isNull(i3))
                  {
                     description = cursor.getString(i3);
                  }
                  // Never taken while loopCounter keeps its initial value
                  else if((loopCounter ^ 0xd90) != 0)
                  {
                     while(loopCounter + 39 != 68)
                     {

                     }
                     while(true)
                     {
                        loopCounter%=28;
                     }
                  }

                  String iconKey = cursor.isNull(i4) ? null : cursor.getString(i4);
                  String unlockAchievementHint = cursor.isNull(i5) ? null : cursor.getString(i5);

                  String categoryKey = null;
                  if(!cursor.isNull(i6))
                  {
                     categoryKey = cursor.getString(i6);
                  }
                  // Never taken while loopCounter keeps its initial value
                  else if((loopCounter ^ 0xd90) != 0)
                  {
                     while(true)
                     {
                        int actualValue = loopCounter;
                        if((actualValue + 117) != 99)
                        {
                           continue;
                        }
                        loopCounter = actualValue + actualValue;

                     }

                  }

                  String rewardKey = cursor.isNull(i7) ? null : cursor.getString(i7);
                  // A boxed Long keeps NULL distinct from zero: a NULL points cell gives null, a
                  // stored 0 gives 0L.
                  Long points = cursor.isNull(i8) ? null : cursor.getLong(i8);
                  Long progress = cursor.isNull(i9) ? null : cursor.getLong(i9);
                  Long targetValue = cursor.isNull(i10) ? null : cursor.getLong(i10);

                  int categoryOrdinal = cursor.getInt(i11);
                  // The stored integer is used as an ordinal: 0 picks the first
                  // AchievementCategory constant, 2 the third; a value below 0 or not below the
                  // constant count throws ArrayIndexOutOfBoundsException.
                  AchievementCategory category = AchievementCategory.values()[categoryOrdinal];
                  String extra = cursor.isNull(i12) ? null : cursor.getString(i12);
                  long unlockTimestamp = cursor.getLong(i13);
                  int stateOrdinal = cursor.getInt(i14);
                  AchievementState state = AchievementStateLookup.fromId(stateOrdinal);

                  // A null from fromId aborts the whole call and drops rows already collected; the
                  // finally block still closes the cursor.
                  if(state == null)
                  {
                     throw new IllegalStateException(invalidStateMessage);
                  }
                  int bracketLevel = cursor.getInt(i15);
                  int bracketCount = cursor.getInt(i16);
                  int orderindx = cursor.getInt(i17);

                  // Arguments follow the same order as the column lookups above, so adding a
                  // column means changing both the lookup and its position here.
                  arrayList0.add(new AchievementEntry(id, achievementName, description, iconKey, unlockAchievementHint, categoryKey, rewardKey, points, progress, targetValue, category, extra, unlockTimestamp, state, bracketLevel, bracketCount, orderindx));

               }

            }
            finally
            {
               // Runs on a normal return and on every exception, including a failed column lookup
               // and the state check.
               cursor.close();
            }
   }
}
