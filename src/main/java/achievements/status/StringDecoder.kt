/*
 * Submits unlocks through AchievementUnlockSync once a GraphQL repository is set, and also offers
 * a shared string decoder. decode XORs each character with the entry at the same index of a table
 * that is built lazily.
 */
package achievements.status

import app.achievements.AchievementStatus2
import app.achievements.logging.ErrorReporter
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class StringDecoder(@JvmField val reporter: ErrorReporter) : AchievementStore {

    /**
     * This is read on each submitUnlocks call, so setting it later affects only later submissions.
     */
    var repository: GraphQLRepository? = null

    // Without a GraphQL repository nothing reaches the server: every entry comes back unavailable.
    override suspend fun submitUnlocks(profileGuid: String?, entries: List<AchievementEntry>): List<AchievementResult> =
        repository?.let { AchievementUnlockSync(profileGuid, entries, it, reporter).submitUnlocks() }
            ?: entries.map { AchievementResult.AchievementErrorResult(AchievementStatus2.UNAVAILABLE, it) }

    companion object {
        @JvmStatic
        fun decode(str: String): String {
            var table = decodeTable
            if (table == null) {
                // The key table is built once and shared by all later calls.
                decodeTable = CharArray(32767)
                table = decodeTable
                var prev = 3
                repeat(32767) { ix ->
                    prev = (prev + (prev xor ix) + 57) % 63
                    table!![ix] = prev.toChar()
                }
            }
            val result = CharArray(str.length)
            val encoded = str.toCharArray()
            for (ix in result.indices) {
                result[ix] = result[ix] + (encoded[ix].code xor table!![ix].code)
            }
            return String(result)
        }

        @JvmField
        var decodeTable: CharArray? = null
    }
}
