/*
 * Each conversion depends only on its input, plus the clock and a random UUID for new rows; the
 * retry check compares a row's count with MAX_RETRIES.
 */
package app.stats

import com.netflix.cl.model.game.StatItem
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import java.util.UUID

/** Maps stats between the game's records, the stored rows and the logged items, and holds the retry rule. */
object StatMapper {
    /** How many times a stored stat is sent again after the service was unavailable. */
    const val MAX_RETRIES = 3

    /** A new row for [record] of the profile [profileGuid], under a fresh idempotency key. */
    fun toStat(record: StatRecord, profileGuid: String): Stat {
        val now = System.currentTimeMillis()
        // The record's value is kept as a Long and read back by toRecord with toInt, so a record
        // of value 42 comes back as 42. Both timestamps take the same now.
        return Stat(
            key = UUID.randomUUID().toString(),
            group = profileGuid,
            playerId = record.name,
            createdAt = record.value.toLong(),
            updatedAt = now,
            version = 0,
            value = now,
        )
    }

    fun toItem(stat: Stat): StatItem = StatItem(stat.name, stat.id, stat.createdAt.toString())

    fun toRecord(stat: Stat): StatRecord = StatRecord(stat.name, stat.createdAt.toInt())

    /** A stored stat is sent again while it has been retried fewer than [MAX_RETRIES] times. */
    fun shouldRetry(stat: Stat): Boolean = stat.retryCount < MAX_RETRIES

    /**
     * Gives one error result per stat, all with the same code and in the stats' order; an empty
     * list gives an empty list.
     */
    fun toErrorResults(errorCode: Int, stats: List<Stat>): List<NetflixResult<SubmitStatRecordResult>> =
        stats.map { NetflixResult.withError(errorCode) }
}
