/*
 * Turns achievement errors, cache contents, list results and delayed deliveries into CL event
 * objects and sends each one through Logger.logEvent with the current game-play session id. The
 * companion holds an XOR key table that is built on the first decode and also used by
 * AchievementEventLogger. It also holds parameter strings that are assigned when the class loads.
 * Each logging method maps its inputs to one event and logs it at once, and no state is kept
 * between calls.
 */
package app.achievements.logging

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeAchievementsCache
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementDbRecord
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import app.achievements.AchievementStatus2
import app.achievements.query.AchievementState

/**
 * Implements [ErrorReporter] by logging achievement events through the Netflix CL logger.
 */
internal class AchievementEventLoggerImpl : ErrorReporter {

    //region properties

    companion object {

        /**
         * Stays null until the first decodeString call fills it. The field is public and mutable,
         * so setting it back to null makes the next decode rebuild it.
         */
        @JvmField
        var decodeTable: CharArray? = null

        private var actionTypeParamName = ""
        private var deliveryListParamName = ""
        private var deliveryIdParamName = ""
        private var entriesParamName = ""
        private var gameParamName = ""

        init {
            // Runs when the companion is first loaded, and through decodeString this also builds
            // decodeTable.
            initStrings()
        }

        @JvmStatic
        fun initStrings(decode: Boolean = false) {
            if (decode) {
                initStrings()
            }
            actionTypeParamName = decodeString("")
            deliveryListParamName = decodeString("")
            deliveryIdParamName = decodeString("")
            entriesParamName = decodeString("")
            gameParamName = decodeString("")
        }

        /**
         * Decodes a string by XOR-ing each character with a lazily generated key table.
         */
        @JvmStatic
        fun decodeString(encoded: String): String {
            // The table has 32767 entries. Each entry comes from the previous value and its index,
            // and the % 63 keeps every entry in 0..62 because all the terms are non-negative.
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    value = (value + (value xor index) + 30) % 63
                    decodeTable!![index] = value.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            // Each character is XOR-ed with the table entry at the same position. Input longer
            // than 32767 characters would go past the table and throw
            // ArrayIndexOutOfBoundsException.
            for (index in encoded.indices) {
                result[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(result)
        }

    }

    //endregion

    //region ErrorReporter methods

    override fun logError(
        platformError: AchievementStatus2,
        actionType: AchievementActionType,
        achievementName: String?,
        exception: Exception
    ) {
        // The Int argument is 0 and both Long arguments are 0L. A null achievementName becomes an
        // empty array rather than one holding null. The stack trace comes from a new Exception
        // that wraps the original and uses its message, or the status name when that message is
        // null.
        val event = AchievementError(
            actionType,
            0,
            platformError.name,
            arrayOf<String?>(achievementName).filterNotNull().toTypedArray(),
            0L,
            0L,
            null,
            ErrorType.achievementsApi,
            ErrorDetails(
                platformError.name,
                platformError.code.toString(),
                null,
                Log.stackTraceOf(Exception(exception.message ?: platformError.name, exception)),
                null
            ),
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.logEvent(event)
    }

    /**
     * Converts every cached entry into an AchievementDbRecord. All four state flags come from
     * AchievementState.rules applied to the entry's rarity, and missing unlock, end and start
     * times become 0L. An empty list still logs a summary, with an empty array.
     */
    override fun logCacheSummary(entries: List<AchievementEntry>) {
        val records: List<AchievementDbRecord> = entries.map { e ->
            AchievementDbRecord(
                AchievementState.rules.isClaimedState(e.rarity),
                e.unlockTime ?: 0L,
                e.achievementId,
                e.endTime ?: 0L,
                AchievementState.rules.isLockedState(e.rarity),
                e.startTime ?: 0L,
                AchievementState.rules.isExpiredState(e.rarity),
                e.title,
                AchievementState.rules.isInProgressState(e.rarity)
            )
        }
        Logger.logEvent(
            SummarizeAchievementsCache(
                records.toTypedArray(),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    fun logListAchievements(
        platformError: AchievementStatus2,
        achievements: List<Achievement>?,
        success: Boolean,
        achievementMetadata: AchievementMetadata?
    ) {
        // Stays null when achievements is null, so the event then carries no name array at all,
        // while an empty list yields an empty array.
        var simpleNames: Array<String>? = null
        achievements?.let {
            simpleNames = it.map { a -> a.name }.toTypedArray()
        }
        // The index argument is fixed at 0L here, unlike logUnlock, which passes the caller's
        // index.
        val event = AchievementEventEnd(
            success,
            0L,
            platformError.name,
            simpleNames,
            AchievementActionType.listAchievements,
            achievementMetadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.logEvent(event)
    }

    fun logDelayedDelivery(
        activeAchievementsIndex: Int,
        text: String,
        achievements: List<String>,
        achievementMetadata: AchievementMetadata?
    ) {
        // Uses the achievementUnlock action type. The index is widened to Long and the names are
        // copied into an array.
        val achievementDelayedDelivery = AchievementDelayedDelivery(
            activeAchievementsIndex.toLong(),
            text,
            achievements.toTypedArray(),
            AchievementActionType.achievementUnlock,
            achievementMetadata,
            null,
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.logEvent(achievementDelayedDelivery)
    }

    //endregion

}
