/*
 * Loads and syncs achievement entries for the profile whose guid the user agent reports. Loading
 * first runs a profile sync against the repository and store, then returns a list from the
 * repository. Syncing re-stamps the rewardable entries among the given ids as SYNCED and writes
 * them back, then reconciles through the parser with the store and error reporter unless the call
 * is parental. Without a profile guid, loading returns an empty list and syncing writes nothing.
 */
package achievements

import android.content.Context
import app.achievements.DateFormats
import app.achievements.logging.DefaultErrorReporter
import app.achievements.logging.ErrorReporter
import app.achievements.query.AchievementRepository
import app.achievements.query.AchievementState
import achievements.status.AchievementStore
import achievements.status.DefaultAchievementStore
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

class AchievementSyncer(
    private val context: Context,
    private val userAgent: UserAgent?,
    private val repository: AchievementRepository,
    store: DefaultAchievementStore,
    syncStore: DefaultErrorReporter
) {
    private val store: AchievementStore = store
    private val syncStore: ErrorReporter = syncStore

    suspend fun loadAchievements(): List<AchievementEntry> {
        // A null user agent or a null guid returns an empty list before any sync runs.
        val profileGuid = userAgent?.getCurrentProfileGuid() ?: return emptyList()
        // The sync runs before the repository call below, so that read happens after it.
        ProfileAchievementSync.syncAchievements(profileGuid, context, repository, store)
        return repository.removeEntry(profileGuid)
    }

    suspend fun syncAchievements(
        ids: ArrayList<String>,
        isParentalApiCall: Boolean
    ) {
        val profileGuid = userAgent?.getCurrentProfileGuid()

        // A null guid leaves entries null, so the filter, the map and the upsert are all skipped.
        val entries = if (profileGuid != null) {
            repository.loadEntriesByIds(profileGuid, ids)
        } else {
            null
        }

        // Entries in a rewardable state are stamped with the current time and marked as synced
        val synced =
            entries?.filter { AchievementState.isRewardable(it.syncState) }
                ?.map { entry ->
                    entry.copy(
                        timeStamp = DateFormats.EMPTY.getCurrentTimeMillis(),
                        syncState = AchievementState.SYNCED
                    )
                }

        // If three ids load and two are rewardable, two copies are upserted; if none are
        // rewardable, an empty list is still passed.
        synced?.let {
            repository.upsertEntries(it)
        }

        // Parental calls stop after the upsert and never reach reconciliation.
        if (isParentalApiCall) return

        // The guid is read again here, and a null result ends the call without reconciling.
        val profileGuid2 = userAgent?.getCurrentProfileGuid() ?: return
        AchievementParser.reconcile(
            profileGuid2,
            repository,
            store,
            syncStore
        )
    }
}
