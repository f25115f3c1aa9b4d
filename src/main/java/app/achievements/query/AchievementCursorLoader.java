/*
 * Runs a Room query for achievement rows and turns each row into an AchievementEntry, returning
 * them in cursor order when call() is invoked. The column names live in static strings that the
 * static block fills through initColumnNames before any instance exists. call() resolves each name
 * to a cursor index once and then walks the rows. Optional text and number columns are checked
 * with isNull so they become Java null, while the remaining columns are read directly. A status
 * that AchievementStateLookup cannot map aborts the whole load with an IllegalStateException, and
 * the cursor is closed and the query released whether the load ends normally or by an exception.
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

class AchievementCursorLoader implements Callable<List<AchievementEntry>> {
    /**
     * Column names in the query's result set, assigned by initColumnNames and resolved to indexes
     * at the start of call().
     */
    static String title;

    /**
     * Message for the IllegalStateException thrown when a row's status number has no matching
     * AchievementState.
     */
    static String missingStateMessage;

    static String achievementId;

    static String iconUrl;

    static String description;

    static String lockedIconUrl;

    static String unlockedIconUrl;

    static String imageUrl;

    static String sortOrder;

    static String pointValue;

    static String targetValue;

    static String achievementType;

    static String categoryName;

    static String createdTime;

    static String status;

    static String stepCount;

    static String requiredSteps;

    static String version;

    /**
     * Owning DAO; call() runs the query against its database field.
     */
    final AchievementDaoImpl database;

    /**
     * Compiled statement with its bound arguments; call() releases it in its finally block, so its
     * use ends with that call.
     */
    final RoomSQLiteQuery query;

    public static int loopGuard = 1386;

    static {
        // Filling the names at class initialization means they are set before any instance's
        // call() looks them up.
        initColumnNames(false);
    }

    /**
     * Stores the DAO and query only; no database work happens until call().
     */
    public AchievementCursorLoader(AchievementDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<AchievementEntry> call() {
        // false asks DBUtil not to copy the result into memory, and null means no cancellation
        // signal, so rows come straight from the live cursor, which the finally block must close.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        try {
            // Indexes are looked up once rather than per row; getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks a column, and that exception still
            // passes through the finally block.
            int achievementIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, achievementId);
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, title);
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, description);
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, iconUrl);
            int lockedIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, lockedIconUrl);
            int unlockedIconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, unlockedIconUrl);
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, imageUrl);
            int sortOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, sortOrder);
            int pointValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, pointValue);
            int targetValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, targetValue);
            int achievementTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, achievementType);
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, categoryName);
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, createdTime);
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, status);
            int stepCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, stepCount);
            int requiredStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, requiredSteps);
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, version);
            // Sized to the row count, so adding each entry never grows the list; an empty result
            // leaves the loop at once and returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                // Id and title are read without an isNull check, unlike the optional columns that
                // follow.
                String id = cursor.getString(achievementIdIndex);
                String titleText = cursor.getString(titleIndex);
                String descriptionText = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String icon = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                String lockedIcon;
                if (!cursor.isNull(lockedIconUrlIndex)) {
                    lockedIcon = cursor.getString(lockedIconUrlIndex);
                } else {
                    // loopGuard starts at 1386 and only changes inside these guards, so they never run
                    if (loopGuard <= 1385) {
                        while (loopGuard + 91 != 53) {
                        }
                        while (true) {
                            loopGuard ^= 0x315;
                        }
                    }
                    lockedIcon = null;
                }
                String unlockedIcon;
                if (!cursor.isNull(unlockedIconUrlIndex)) {
                    unlockedIcon = cursor.getString(unlockedIconUrlIndex);
                } else {
                    if (loopGuard <= 1385) {
                        while (true) {
                            int guard = loopGuard;
                            int shifted = guard + 117;
                            if (shifted != 30) {
                                if (shifted != 222) {
                                    continue;
                                }
                                loopGuard = guard * 65 % 61 >> 68;
                                break;
                            }
                            while (true) {
                                loopGuard = loopGuard * 34 + guard;
                            }
                        }
                    }
                    unlockedIcon = null;
                }
                String image = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                // Numeric optional columns are boxed so NULL stays distinct from zero: a NULL
                // points cell gives points == null, while a stored 0 gives Long 0.
                Long sortOrderValue = cursor.isNull(sortOrderIndex) ? null : Long.valueOf(cursor.getLong(sortOrderIndex));
                Long points = cursor.isNull(pointValueIndex) ? null : Long.valueOf(cursor.getLong(pointValueIndex));
                Long target = cursor.isNull(targetValueIndex) ? null : Long.valueOf(cursor.getLong(targetValueIndex));
                // The stored integer is an ordinal into AchievementCategory's declared constants,
                // so reordering that enum changes what stored rows mean, and a number outside 0 to
                // values().length - 1 throws ArrayIndexOutOfBoundsException.
                AchievementCategory achievementCategory = AchievementCategory.values()[cursor.getInt(achievementTypeIndex)];
                String categoryLabel = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                long createdTimeValue = cursor.getLong(createdTimeIndex);
                // Unlike the category, status is resolved by lookup, and a null result stops the
                // whole load instead of skipping the row.
                AchievementState achievementState = AchievementStateLookup.fromId(cursor.getInt(statusIndex));
                if (achievementState == null) {
                    throw new IllegalStateException(missingStateMessage);
                }
                // Arguments follow AchievementEntry's constructor order; step count, required
                // steps and version are read inline as ints with no null check.
                AchievementEntry achievementEntry = new AchievementEntry(id, titleText, descriptionText, icon, lockedIcon, unlockedIcon, image, sortOrderValue, points, target, achievementCategory, categoryLabel, createdTimeValue, achievementState, cursor.getInt(stepCountIndex), cursor.getInt(requiredStepsIndex), cursor.getInt(versionIndex));
                arrayList.add(achievementEntry);
            }
            return arrayList;
        } finally {
            // Both steps sit in finally, so the cursor is closed and the query released on a
            // normal return and on any exception thrown above.
            cursor.close();
            this.query.release();
        }
    }

    /**
     * With z true the method first runs itself with false and then repeats every assignment, so
     * each field is assigned twice; the static block passes false.
     */
    public static void initColumnNames(boolean z) {
        if (z) {
            initColumnNames(false);
        }
        // Each field takes whatever UpdateCall.decodeString returns; no assignment reads another
        // field, so their order has no effect.
        imageUrl = UpdateCall.decodeString("");
        lockedIconUrl = UpdateCall.decodeString("");
        iconUrl = UpdateCall.decodeString("");
        categoryName = UpdateCall.decodeString("");
        stepCount = UpdateCall.decodeString("");
        description = UpdateCall.decodeString("");
        sortOrder = UpdateCall.decodeString("");
        pointValue = UpdateCall.decodeString("");
        title = UpdateCall.decodeString("");
        achievementType = UpdateCall.decodeString("");
        targetValue = UpdateCall.decodeString("");
        unlockedIconUrl = UpdateCall.decodeString("");
        version = UpdateCall.decodeString("");
        createdTime = UpdateCall.decodeString("");
        status = UpdateCall.decodeString("");
        missingStateMessage = UpdateCall.decodeString("");
        achievementId = UpdateCall.decodeString("");
        requiredSteps = UpdateCall.decodeString("");
    }
}
