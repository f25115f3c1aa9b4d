/*
 * Supplies Room's insert adapter for AchievementEntry: Room calls createQuery once for the SQL,
 * then bind for each entry it inserts. Seventeen columns are bound in a fixed order that must
 * match the placeholders in insertSql, with absent optional fields written as NULL and enums
 * stored as numbers. The companion assigns its strings through initStrings when the class loads,
 * so they are set before any insert runs.
 */
package app.achievements.query

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.netflix.games.progression.achievements.db.AchievementEntry

internal class AchievementInsertAdapter(
    private val daoImpl: AchievementDaoImpl,
    database: RoomDatabase,
) : EntityInsertionAdapter<AchievementEntry>(database) {

    companion object {
        @JvmField
        var scrambler: Int = 5711
        private var nullMessage: String = ""
        private var insertSql: String = ""

        init {
            initStrings(false)
        }

        /**
         * Passing true runs the assignment once through the nested call and then again; either
         * way, both strings end up reassigned from decode.
         */
        fun initStrings(value: Boolean) {
            if (value) initStrings(false)

            nullMessage = LoginWorkflow.decode("")
            insertSql = LoginWorkflow.decode("")
        }

    }

    /**
     * Room compiles the statement from this string, so it must hold the value assigned by
     * initStrings.
     */
    override fun createQuery(): String = insertSql

    override fun bind(
        statement: SupportSQLiteStatement,
        entry: AchievementEntry,
    ) {
        statement.bindString(1, entry.achievementId)
        statement.bindString(2, entry.title)
        // Each optional text column binds the string when present and binds NULL otherwise, so an
        // absent value is stored as SQL NULL and never as text.
        entry.description?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        entry.iconUrl?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
        entry.imageUrl?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        entry.category?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
        entry.tag?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
        entry.startTime?.let { statement.bindLong(8, it) } ?: statement.bindNull(8)
        // Copying to a local lets the null check smart-cast endTime for bindLong; unlockTime uses
        // the same pattern below.
        val endTime = entry.endTime
        if (endTime == null) {
            statement.bindNull(9)
            // Opaque updates of scrambler; skipped while it keeps its initial value.
            if ((scrambler xor 0x164f) != 0) {
                while (true) {
                    val current = scrambler
                    val next = current + 182
                    if (next != 36) {
                        if (next != 167) continue
                        scrambler = current % 122 xor 0xa8b
                        break
                    }
                    while (true) {
                        scrambler += current
                    }
                }
            }
        } else {
            statement.bindLong(9, endTime)
        }
        val unlockTime = entry.unlockTime
        if (unlockTime == null) {
            statement.bindNull(10)
            // Opaque updates of scrambler; skipped while it keeps its initial value.
            if (scrambler <= 5710) {
                while (true) {
                    val current = scrambler
                    val next = current + 208
                    if (next != 14) {
                        if (next != 76) continue
                        while (true) {
                            scrambler = (scrambler shr 53) + current
                        }
                    }
                    while (true) {
                        scrambler = scrambler % 49 * 110 shr 117
                    }
                }
            }
        } else {
            statement.bindLong(10, unlockTime)
        }
        // Status is stored by enum ordinal, so the third constant is written as 2, and reordering
        // the enum changes the meaning of stored rows.
        statement.bindLong(11, entry.status.ordinal.toLong())
        entry.rewardId?.let { statement.bindString(12, it) } ?: statement.bindNull(12)
        // Integer fields are widened to Long because the statement binds integers through
        // bindLong.
        statement.bindLong(13, entry.progressValue.toLong())
        // Rarity is stored by its id property, not by its ordinal, so it does not depend on the
        // enum's declaration order.
        statement.bindLong(14, entry.rarity.id.toLong())
        statement.bindLong(15, entry.points.toLong())
        statement.bindLong(16, entry.level.toLong())
        statement.bindLong(17, entry.sortOrder.toLong())
    }

}
