/*
 * Keeps no state; every use of the shared date format is locked on that format, so concurrent
 * calls never interleave inside it.
 */
package app.achievements

import app.achievements.logging.ErrorReporter
import com.netflix.cl.model.game.AchievementActionType
import java.text.ParseException
import java.util.Date

/** The achievements' clock and their dates, read and written in [DateFormats.DATE_FORMAT]. */
class StringLookup3(@Suppress("UNUSED_PARAMETER") marker: Any?) {

    /** A stored time or count that is set (above zero). */
    fun isEligible(value: Number?): Boolean = value != null && value.toLong() > 0

    /** Whether achievements are on: no setting turns them off. */
    fun isEnabled(): Boolean = true

    fun now(): Long = System.currentTimeMillis()

    /**
     * The time is read first, then formatted under the lock.
     */
    fun currentTimestamp(): String = synchronized(DateFormats.DATE_FORMAT) { DateFormats.DATE_FORMAT.format(Date(now())) }

    fun toDate(time: Long): Date = Date(time)

    /** The time [text] names, or 0 when it can't be read (reported to [reporter] for [achievementName]). */
    fun parse(text: String, actionType: AchievementActionType, achievementName: String?, reporter: ErrorReporter): Long =
        try {
            // A null parse result gives 0 just as a failed parse does, which isEligible then
            // treats as unset.
            synchronized(DateFormats.DATE_FORMAT) { DateFormats.DATE_FORMAT.parse(text) }?.time ?: 0L
        } catch (e: ParseException) {
            // Only ParseException is caught; it is reported as ERROR for the given action before 0
            // is returned.
            reporter.logError(AchievementStatus2.ERROR, actionType, achievementName, e)
            0L
        }
}
