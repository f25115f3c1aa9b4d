package achievements

import android.content.Context
import app.achievements.AchievementEntry2
import app.achievements.AchievementStatus2
import app.achievements.DateFormats
import app.achievements.StatusItemResult
import app.achievements.SuccessItemResult
import app.achievements.query.AchievementRepository
import app.achievements.query.AchievementState
import achievements.status.AchievementResult
import achievements.status.AchievementStore
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.first

/**
 * Resolves achievement unlocks for the current profile against local storage and the remote store.
 * Results are replaced by a profile-changed status when the profile switches during the operation.
 */
class AchievementSyncer3(
    private val context: Context,
    private val userAgent: UserAgent,
    private val repository: AchievementRepository,
    private val remoteSource: AchievementStore,
) {

    /** Runs a full sync for [profileGuid] when the repository reports no local data for it. */
    suspend fun syncAchievement(profileGuid: String) {
        val metadataCount = repository.observeMetadata(profileGuid).first()
        if (metadataCount <= 0) {
            AchievementSyncer.syncAchievements(profileGuid, context, repository, remoteSource)
        }
    }

    /**
     * Applies the first remote unlock result to local state and maps it to an [AchievementEntry2].
     *
     * @param results remote outcomes for the submitted entries.
     * @param profileGuid profile scope.
     * @param stub the entry that was submitted; its id is used for failure results.
     */
    suspend fun mergeEntries(
        results: List<AchievementResult>,
        profileGuid: String,
        stub: AchievementEntry,
    ): AchievementEntry2 {
        if (results.isEmpty()) {
            return StatusItemResult(AchievementStatus2.NOT_FOUND, titleForId(stub.title))
        }

        val capacity = results.first()
        when {
            capacity.status == AchievementStatus2.SUCCESS ->
                capacity.achievement?.let { updates ->
                    repository.insertEntry(updates)
                    repository.logEntries(profileGuid)

                    return SuccessItemResult(
                        Achievement(
                            updates.title,
                            AchievementState.rules.isLockedState(updates.rarity),
                        ),
                    )
                } ?: return StatusItemResult(capacity.status, titleForId(stub.title))

            capacity.status == AchievementStatus2.NOT_FOUND || capacity.status == AchievementStatus2.INVALID -> {
                capacity.achievement?.title?.let { repository.updateEntry(profileGuid, it) }
                return StatusItemResult(capacity.status, titleForId(stub.title))
            }

            else -> {
                repository.insertEntry(
                    stub.copy(
                        unlockTime = DateFormats.EMPTY.now(),
                        rarity = AchievementState.inProgress,
                    ),
                )
                return StatusItemResult(capacity.status, titleForId(stub.title))
            }
        }
    }

    /**
     * Resolves one achievement by [achievementId] for the current profile. With [forcePush] the local-only
     * path [pushPendingEntries] is used; otherwise the entry is submitted to the remote store and merged.
     */
    suspend fun fetchAchievement(
        achievementId: String,
        forcePush: Boolean,
    ): AchievementEntry2 {
        val guid = userAgent.currentProfileGuid
            ?: return StatusItemResult(AchievementStatus2.NO_PROFILE, titleForId(achievementId))
        if (forcePush) {
            return pushPendingEntries(guid, achievementId)
        }

        val nowProfileGuid = userAgent.currentProfileGuid
        syncAchievement(guid)
        val entries = repository.loadEntriesByIds(guid, listOf(achievementId))
        val entry = entries.firstOrNull()
            ?: return StatusItemResult(AchievementStatus2.NOT_FOUND, titleForId(achievementId))

        if (AchievementState.rules.isNotifiedState(entry.rarity)) {
            return SuccessItemResult(
                Achievement(
                    entry.title,
                    AchievementState.rules.isLockedState(entry.rarity),
                ),
            )
        }

        val claimable = if (AchievementState.rules.isInProgressState(entry.rarity)) {
            entry
        } else {
            entry.copy(unlockTime = null, rarity = AchievementState.inProgress)
        }
        repository.insertEntry(claimable)
        val results = remoteSource.submitUnlocks(guid, listOf(claimable))
        val updates = mergeEntries(results, guid, claimable)

        if (userAgent.currentProfileGuid != nowProfileGuid) {
            return StatusItemResult(AchievementStatus2.PROFILE_CHANGED, titleForId(achievementId))
        }

        return updates
    }

    /**
     * Marks the claimable local entries for [prefetchedAchievementId] as unlocked with the current time and stores
     * them, without contacting the remote store.
     *
     * Returns a not-found status when the repository check fails or no local entry exists.
     */
    suspend fun pushPendingEntries(guid: String, prefetchedAchievementId: String): AchievementEntry2 {
        Log.debug(
            AchievementManager.decode(""),
            AchievementManager.decode("") + prefetchedAchievementId,
        )

        val sessionProfileGuid = userAgent.currentProfileGuid

        val hasEntries = repository.listAllIds().isNotEmpty()
        if (!hasEntries) {
            return StatusItemResult(AchievementStatus2.NOT_FOUND, titleForId(prefetchedAchievementId))
        }

        val entries = repository.loadEntriesByIds(guid, listOf(prefetchedAchievementId))
        if (entries.isEmpty()) {
            return StatusItemResult(AchievementStatus2.NOT_FOUND, titleForId(prefetchedAchievementId))
        }

        val entriesFiltered = entries.filter { AchievementState.rules.isClaimableState(it.rarity) }

        val claimer = entriesFiltered.map { e ->
            e.copy(
                unlockTime = DateFormats.EMPTY.now(),
                rarity = AchievementState.inProgress,
            )
        }

        val achievements = if (claimer.isEmpty()) {
            val first = entries.first()
            SuccessItemResult(
                Achievement(
                    first.title,
                    AchievementState.rules.isLockedState(first.rarity),
                ),
            )
        } else {
            repository.upsertEntries(claimer)
            val first = claimer.first()
            SuccessItemResult(Achievement(first.title, AchievementState.rules.isLockedState(first.rarity)))
        }

        return if (userAgent.currentProfileGuid == sessionProfileGuid) achievements else
            StatusItemResult(AchievementStatus2.PROFILE_CHANGED, titleForId(prefetchedAchievementId))
    }

    companion object {
        /** Builds the achievement reported alongside a failure status. */
        fun titleForId(achievementId: String): Achievement = Achievement(achievementId, false)
    }
}
