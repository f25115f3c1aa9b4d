/*
 * Sends stats-related analytics events through the platform Logger, tagging each with the session
 * id taken from the injected agent. summarizeStats logs one summary of up to 50 stored stats, and
 * logErrorStat logs a completed-stat event carrying an error string for a code. The companion
 * holds a key table, built lazily, that decryptString uses to produce its message strings.
 */
package app.stats2

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.SummarizeStatDB
import com.netflix.cl.model.game.StatDbRecord
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.db.Stat
import belnolor.BelnoLorAgent
import belnolor.BelnoLorAgentImpl

class StatsReporter : StatsAnalytics {
    private val session: BelnoLorAgent?

    constructor(session: BelnoLorAgentImpl?) : super() {
        this.session = session
    }

    override fun getSessionId(): String? {
        // The constructor only accepts BelnoLorAgentImpl, so this cast holds; a null session
        // yields a null id.
        return (session as BelnoLorAgentImpl?)?.getSessionId()
    }

    override fun summarizeStats(arrayList: ArrayList<Stat>) {
        val users = ArrayList<StatDbRecord>()
        // Only the first 50 stats in list order are sent, e.g. 120 stats give 50 records and 10
        // give 10; an empty list still logs an event with no records.
        for (stat in arrayList.take(arrayList.size.coerceAtMost(50))) {
            val statDbRecord = StatDbRecord(
                stat.value.toString(),
                StatItem(stat.playerId, stat.key, stat.createdAt.toString()),
                stat.group, stat.version.toLong()
            )
            users.add(statDbRecord)
        }
        val summarizeStatDB = SummarizeStatDB(users.toTypedArray(), getSessionId())
        Logger.logEvent(summarizeStatDB)
    }

    override fun logErrorStat(str: String, i: Int) {
        var statEventCompleted = StatEventCompleted(
            StatItem(str, null, ""),
            StatsService.fetchAggregatedStat, 0L, ErrorCodes.getErrorString(i), getSessionId()
        )
        Logger.logEvent(statEventCompleted)
    }

    companion object {
        private lateinit var listParamMessage: String
        private lateinit var sParamMessage: String
        var xorKeyTable: CharArray? = null

        init {
            initStrings(false)
        }

        fun decryptString(string: String): String {
            // the key table is built once, on first use
            if (xorKeyTable == null) {
                xorKeyTable = CharArray(32767)
                var i = 3
                for (i2 in 0 until 32767) {
                    i = (i + (i xor i2) + 32) % 63
                    xorKeyTable!![i2] = i.toChar()
                }
            }
            val strToCharArr = CharArray(string.length)
            val toCharArray = string.toCharArray()
            for (i3 in 0 until string.length) {
                // Each output char is the input char XORed with the table entry at the same index,
                // so an input may be at most 32767 chars long, the table size.
                strToCharArr[i3] = (strToCharArr[i3].toInt() + (toCharArray[i3].toInt() xor xorKeyTable!![i3].toInt())).toChar()
            }
            return String(strToCharArr)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            sParamMessage = decryptString("")
            listParamMessage = decryptString("")
        }
    }
}
