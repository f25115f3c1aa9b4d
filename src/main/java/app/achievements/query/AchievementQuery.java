/*
 * Runs a Room query through the DAO's database and turns every cursor row into an
 * AchievementEntry, returning them in cursor order. The column names and the error message are
 * static strings that initStrings fills from UpdateCall.decodeString when the class loads, so they
 * are set before any call(). call() looks up every column index once, walks the rows, and maps the
 * nullable, numeric, enum and state columns. It then closes the cursor and releases the query in
 * all cases, which returns the RoomSQLiteQuery to Room's pool.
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

class AchievementQuery implements Callable<List<AchievementEntry>> {
    static String column10Name2;
    static String column9Name;
    static String column5Name2;
    static String column13Name;
    static String column6Name;
    static String column16Name;
    static String column10Name;
    /**
     * Message of the IllegalStateException thrown when a row's state id matches no
     * AchievementState.
     */
    static String invalidStatusMessage;
    /**
     * Released in call()'s finally block, so after one call it no longer belongs to this object.
     */
    final RoomSQLiteQuery query;
    static String column3Name;
    static String column14Name;
    static String column1Name;
    static String column5Name;
    static String column12Name;
    static String column4Name;
    static String column17Name;
    /**
     * Supplies the database that call() queries.
     */
    final AchievementDaoImpl dao;
    static String column2Name;
    static String column8Name;
    static String column15Name;

    public AchievementQuery(final AchievementDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<AchievementEntry> call() {
        // Passing false asks Room not to copy the cursor into memory, and null means no
        // cancellation signal.
        final Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Indexes are resolved once, before the loop, and a missing column throws here before
            // any row is read. The order of these indexes matches the AchievementEntry constructor
            // arguments, not the numbers in the static field names.
            final int column1Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column1Name);
            final int column2Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column2Name);
            final int column3Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column3Name);
            final int column4Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column4Name);
            final int column5Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column5Name2);
            final int column6Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column5Name);
            final int column7Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column6Name);
            final int column8Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column8Name);
            final int column9Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column9Name);
            final int column10Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column10Name2);
            final int column11Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column10Name);
            final int column12Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column12Name);
            final int column13Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column13Name);
            final int column14Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column14Name);
            final int column15Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column15Name);
            final int column16Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column16Name);
            final int column17Index = CursorUtil.getColumnIndexOrThrow(cursor, AchievementQuery.column17Name);
            // Sized to the row count so adding rows never grows the list.
            final ArrayList<AchievementEntry> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The first two columns are read directly, with no isNull check, unlike the
                // nullable text columns below.
                final String column1Value = cursor.getString(column1Index);
                final String column2Value = cursor.getString(column2Index);
                String column3Value;
                // Nullable text columns are checked with isNull so that SQL NULL becomes Java
                // null.
                if (cursor.isNull(column3Index)) {
                    column3Value = null;
                }
                else {
                    column3Value = cursor.getString(column3Index);
                }
                String column4Value;
                if (cursor.isNull(column4Index)) {
                    column4Value = null;
                }
                else {
                    column4Value = cursor.getString(column4Index);
                }
                String column5Value;
                if (cursor.isNull(column5Index)) {
                    column5Value = null;
                }
                else {
                    column5Value = cursor.getString(column5Index);
                }
                String column6Value;
                if (cursor.isNull(column6Index)) {
                    column6Value = null;
                }
                else {
                    column6Value = cursor.getString(column6Index);
                }
                String column7Value;
                if (cursor.isNull(column7Index)) {
                    column7Value = null;
                }
                else {
                    column7Value = cursor.getString(column7Index);
                }
                // A boxed Long keeps SQL NULL as null instead of a primitive number.
                Long column8Value;
                if (cursor.isNull(column8Index)) {
                    column8Value = null;
                }
                else {
                    column8Value = cursor.getLong(column8Index);
                }
                Long column9Value;
                if (cursor.isNull(column9Index)) {
                    column9Value = null;
                }
                else {
                    column9Value = cursor.getLong(column9Index);
                }
                Long column10Value;
                if (cursor.isNull(column10Index)) {
                    column10Value = null;
                }
                else {
                    column10Value = cursor.getLong(column10Index);
                }
                // The stored int is used as an enum ordinal: 0 gives the first AchievementCategory
                // constant and 1 the second. A value outside 0 to values().length - 1 throws
                // ArrayIndexOutOfBoundsException.
                final AchievementCategory achievementCategory = AchievementCategory.values()[cursor.getInt(column11Index)];
                String column12Value;
                if (cursor.isNull(column12Index)) {
                    column12Value = null;
                }
                else {
                    column12Value = cursor.getString(column12Index);
                }
                // Read as a primitive long with no null check.
                final long column13Value = cursor.getLong(column13Index);
                // A null result means the id is unknown, and the exception that follows aborts the
                // whole call. The partly built list is dropped, but the finally block still runs.
                final AchievementState state = AchievementStateLookup.fromId(cursor.getInt(column14Index));
                if (state == null) {
                    throw new IllegalStateException(AchievementQuery.invalidStatusMessage);
                }
                // The last three int columns are read inline, with no null check.
                list.add(new AchievementEntry(column1Value, column2Value, column3Value, column4Value, column5Value, column6Value, column7Value, column8Value, column9Value, column10Value, achievementCategory, column12Value, column13Value, state, cursor.getInt(column15Index), cursor.getInt(column16Index), cursor.getInt(column17Index)));
            }
            return list;
        }
        finally {
            // Runs on both success and exception, so the cursor never stays open and the query
            // always goes back to Room's pool.
            cursor.close();
            this.query.release();
        }
    }

    /**
     * With true, the method first calls itself with false and then runs its body again, so every
     * field is assigned twice. With false it assigns once.
     */
    public static void initStrings(boolean b) {
        if (b) {
            initStrings(false);
        }
        AchievementQuery.column2Name = UpdateCall.decodeString("");
        AchievementQuery.column15Name = UpdateCall.decodeString("");
        AchievementQuery.column13Name = UpdateCall.decodeString("");
        AchievementQuery.column17Name = UpdateCall.decodeString("");
        AchievementQuery.column5Name2 = UpdateCall.decodeString("");
        AchievementQuery.column10Name = UpdateCall.decodeString("");
        AchievementQuery.column14Name = UpdateCall.decodeString("");
        AchievementQuery.column10Name2 = UpdateCall.decodeString("");
        AchievementQuery.column4Name = UpdateCall.decodeString("");
        AchievementQuery.column12Name = UpdateCall.decodeString("");
        AchievementQuery.column16Name = UpdateCall.decodeString("");
        AchievementQuery.column6Name = UpdateCall.decodeString("");
        AchievementQuery.column8Name = UpdateCall.decodeString("");
        AchievementQuery.column5Name = UpdateCall.decodeString("");
        AchievementQuery.column9Name = UpdateCall.decodeString("");
        AchievementQuery.column1Name = UpdateCall.decodeString("");
        AchievementQuery.column3Name = UpdateCall.decodeString("");
        AchievementQuery.invalidStatusMessage = UpdateCall.decodeString("");
    }

    static {
        // Runs at class load, so the names are set before the first call() resolves column
        // indexes.
        initStrings(false);
    }
}
