/*
 * Loads, counts and filters the current user's achievements for the active profile. Each path
 * first resolves the profile guid and runs a network sync into the repository, then reads from the
 * repository. loadAchievements suspends until the sync finishes and returns a single result.
 * observeCounts and observeAchievements instead start the sync in a separate IO coroutine and
 * immediately return repository flows, which pick up whatever the sync later writes. All three
 * share the companion's syncer.
 */
package achievements

import android.content.Context
import app.achievements.AchievementStatus2
import app.achievements.StatusOnlyListResult
import app.achievements.SuccessListResult
import app.achievements.query.AchievementRepository
import app.achievements.query.AchievementState
import achievements.status.AchievementStore
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import ui.items.ItemList

class AchievementManager(
    val context: Context,
    val userAgent: UserAgent?,
    val repository: AchievementRepository,
    val achievementNetwork: AchievementStore
) {

    /**
     * Returns a StatusOnlyListResult when there is no profile, when offline mode finds nothing
     * stored, or when the profile changed during loading. Otherwise it returns a SuccessListResult
     * with one Achievement per stored entry, in the order the repository gives them.
     */
    suspend fun loadAchievements(isOfflineMode: Boolean): Any {
        val entries: MutableList<Achievement> = mutableListOf()
        val profileGuid: String = userAgent?.currentProfileGuid
            ?: return StatusOnlyListResult(AchievementStatus2.NO_PROFILE)
        // This guid is kept as the baseline, so it can be compared with the active profile after
        // the suspending calls below.
        val currentProfileGuid: String? = userAgent?.currentProfileGuid
        val isOfflineRestricted: Boolean = isOfflineMode

        if (isOfflineRestricted) {
            val metadata = repository.observeMetadata(profileGuid).first()
            // Only the first metadata emission is checked. A value of 0 returns OFFLINE without
            // syncing, while a value of 3 carries on.
            if (metadata <= 0) {
                return StatusOnlyListResult(AchievementStatus2.OFFLINE)
            }
        }

        syncer.syncAchievements(
            profileGuid,
            context,
            repository,
            achievementNetwork
        )

        // This read happens after the sync has returned, so it includes anything the sync just
        // wrote.
        val items: List<AchievementEntry> = repository.loadEntry(profileGuid)

        items.forEach { item ->
            entries.add(
                Achievement(
                    item.title,
                    AchievementState.rules.isLockedState(item.rarity)
                )
            )
        }

        repository.logEntries(profileGuid)

        // The active profile may have changed while the achievements were loading
        return if (userAgent?.currentProfileGuid != currentProfileGuid) {
            StatusOnlyListResult(AchievementStatus2.PROFILE_CHANGED)
        } else {
            SuccessListResult(entries)
        }
    }

    fun observeCounts(): Flow<AchievementCount> {
        val profileGuid: String = userAgent?.currentProfileGuid
            ?: return flowOf(AchievementCount(0, 0))

        // The coroutine runs in a new scope that no caller owns, and the returned flow does not
        // wait for it to finish.
        CoroutineScope(Dispatchers.IO).launch {
            syncer.syncAchievements(
                profileGuid,
                context,
                repository,
                achievementNetwork
            )
        }

        val entriesFlow = repository.observeEntries(profileGuid)
        val metadataFlow = repository.observeMetadata(profileGuid)

        // combine first emits once both flows have emitted. After that it emits again whenever
        // either flow emits, pairing the latest entry count with the latest metadata count.
        return entriesFlow.combine(metadataFlow) { entryCount, metadataCount ->
            AchievementCount(entryCount, metadataCount)
        }
    }

    fun observeAchievements(filter: ItemList): Flow<List<AchievementEntry>> {
        val profileGuid: String = userAgent?.currentProfileGuid
            ?: return flowOf(emptyList())

        CoroutineScope(Dispatchers.IO).launch {
            syncer.syncAchievements(
                profileGuid,
                context,
                repository,
                achievementNetwork
            )
        }

        return repository.observeFiltered(profileGuid, filter)
    }

    companion object {
        private val syncer = AchievementSyncer

        @JvmField
        var keyTable: CharArray? = null

        // XOR-decodes an encoded string with a generated key table
        @JvmStatic
        fun decode(s: String): String {
            // The table is built only on the first call and then reused. Every entry is the
            // running value taken mod 63, so each lies in 0..62.
            if (keyTable == null) {
                val table = CharArray(32767)
                keyTable = table
                var value = 3
                for (i in 0 until 32767) {
                    value = (value + (value xor i) + 74) % 63
                    table[i] = value.toChar()
                }
            }
            val table = keyTable!!
            val chars = CharArray(s.length)
            val source = s.toCharArray()
            // Each output character is formed from the source character XORed with the table entry
            // at the same index.
            for (i in 0 until s.length) {
                chars[i] = (chars[i].code + (source[i].code xor table[i].code)).toChar()
            }
            return String(chars)
        }
    }
}
