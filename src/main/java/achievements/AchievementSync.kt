/*
 * Syncs stored achievement entries for each profile with a remote store and records the outcome.
 * syncAll first handles the current profile, then every other id the repository lists, running two
 * passes on each. reportProfileEntries logs eligible entries and writes back copies marked
 * claimed. syncPendingEntries uploads entries in chunks of ten. Each chunk's results are sorted by
 * status into three lists, which flushEntries stores before reportEntries logs the success and
 * unknown groups. The log text and event keys live in companion fields that initStrings fills when
 * the companion is initialized.
 */
package achievements

import android.os.SystemClock
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.Log
import app.achievements.query.AchievementRepository
import app.achievements.query.AchievementState
import app.achievements.logging.AchievementEventLoggerImpl
import app.achievements.logging.ErrorReporter
import achievements.status.AchievementResult
import achievements.status.AchievementStore
import achievements.status.AchievementUnlockSync
import achievements.status.StringDecoder
import app.achievements.AchievementStatus2
import app.achievements.DateFormats

/**
 * Sorts and syncs achievement entries between the local database and the network,
 * handling the results by their status and logging the sync events.
 */
class AchievementSync internal constructor() {
    companion object {
        internal lateinit var successEntriesName: String;
        internal lateinit var logTag: String;
        internal lateinit var unknownEntriesName: String;
        internal lateinit var incrementEntriesName: String;
        internal lateinit var unknownEntryKey: String;
        internal lateinit var logSeparator: String;
        internal lateinit var logPrefix: String;
        internal lateinit var achievementNameParam: String;
        @JvmField
        var stateCounter: Int = 3158;
        internal lateinit var resultParamName: String;
        internal lateinit var illegalStateMessage: String;
        internal lateinit var logFieldSeparator: String;
        internal lateinit var achievementKey: String;
        internal lateinit var logSuffix: String;
        internal lateinit var entryKey: String;
        /**
         * Every lateinit field below must be assigned before the logging code reads it, since
         * reading an unassigned lateinit property throws UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        };
        /**
         * With reload set, the recursive call runs the assignment pass once and this call then
         * runs it again. Either way, every string field ends up assigned.
         */
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false);
            };
            var value: String = StringDecoder.decode("");
            successEntriesName = value;
            logTag = StringDecoder.decode("");
            unknownEntriesName = StringDecoder.decode("");
            incrementEntriesName = StringDecoder.decode("");
            unknownEntryKey = StringDecoder.decode("");
            logSeparator = StringDecoder.decode("");
            logPrefix = StringDecoder.decode("");
            achievementNameParam = StringDecoder.decode("");
            resultParamName = StringDecoder.decode("");
            illegalStateMessage = StringDecoder.decode("");
            logFieldSeparator = StringDecoder.decode("");
            achievementKey = StringDecoder.decode("");
            logSuffix = StringDecoder.decode("");
            entryKey = StringDecoder.decode("");
        }
    }

    /**
     * Pulls the profile's entries and keeps only those whose startTime and points both pass
     * DateFormats.EMPTY.isEligible. It logs one delayed-delivery event per kept entry under
     * achievementKey, then stores copies with startTime cleared and rarity set to claimed.
     */
    private suspend fun reportProfileEntries(
        profileId: String,
        databaseManager: AchievementRepository,
        achievementCl: ErrorReporter
    ) {
        val entries = databaseManager.deleteEntry(profileId)
        // Returning here skips the filter, the logging and the insertEntries call when the profile
        // has no entries.
        if (entries.isEmpty()) return
        val filteredEntries = mutableListOf<AchievementEntry>()
        for (entry in entries) {
            // Both checks must pass. An entry whose startTime is eligible but whose points are not
            // is left out and is not written back.
            if (DateFormats.EMPTY.isEligible(entry.startTime) && DateFormats.EMPTY.isEligible(entry.points)) {
                filteredEntries.add(entry)
            }
        }
        val entriesToUpdate = mutableListOf<AchievementEntry>()
        for (entry in filteredEntries) {
            (achievementCl as AchievementEventLoggerImpl).logDelayedDelivery(
                activeAchievementsIndex = entry.points,
                text = AchievementSync.achievementKey,
                achievements = listOf(entry.title),
                achievementMetadata = databaseManager.loadMetadata(
                    profileId,
                    listOf(entry.title)
                )
            )
            // Copy of the entry with its state set to seen on the device
            val updatedEntry = entry.copy(startTime = null, rarity = AchievementState.claimed)
            entriesToUpdate.add(updatedEntry)
        }
        // Runs once with the whole batch, so it still runs with an empty list when entries exist
        // but none passed the filter.
        databaseManager.insertEntries(entriesToUpdate)
    }

    /**
     * Writes each outcome group with its own repository call and skips empty groups. Success
     * entries are upserted and unknown ones saved. General-error entries are reset by title for
     * this profile.
     */
    private suspend fun flushEntries(
        successEntries: List<AchievementEntry>,
        unknownEntries: List<AchievementEntry>,
        incrementEntries: List<AchievementEntry>,
        profileId: String,
        databaseManager: AchievementRepository
    ) {
        if (!successEntries.isEmpty()) databaseManager.upsertEntries(successEntries)
        if (!unknownEntries.isEmpty()) databaseManager.saveEntries(unknownEntries)
        if (!incrementEntries.isEmpty()) databaseManager.resetEntriesOf(profileId, incrementEntries.map { it.title })
    }

    /**
     * Uploads whatever the repository returns for the profile. When nothing is returned, it
     * returns before logging or any network work.
     */
    private suspend fun syncPendingEntries(
        profileId: String,
        databaseManager: AchievementRepository,
        achievementNetwork: AchievementStore,
        achievementCl: ErrorReporter
    ) {
        val entries = databaseManager.deleteEntry(profileId)
        if (entries.isEmpty()) return
        Log.debug(logTag, logPrefix + profileId)
        uploadChunks(profileId, entries, databaseManager, achievementNetwork, achievementCl)
    }

    /**
     * Logs one delayed-delivery event per entry: success entries under entryKey and unknown ones
     * under unknownEntryKey. General-error entries are not logged here. Metadata is loaded
     * separately for each title, so each entry costs one extra repository call.
     */
    private suspend fun reportEntries(
        successEntries: List<AchievementEntry>,
        unknownEntries: List<AchievementEntry>,
        achievementCl: ErrorReporter,
        profileId: String,
        databaseManager: AchievementRepository
    ) {
        for (entry in successEntries) {
            (achievementCl as AchievementEventLoggerImpl).logDelayedDelivery(
                activeAchievementsIndex = entry.points,
                text = AchievementSync.entryKey,
                achievements = listOf(entry.title),
                achievementMetadata = databaseManager.loadMetadata(
                    profileId,
                    listOf(entry.title)
                )
            )
        }
        for (entry in unknownEntries) {
            (achievementCl as AchievementEventLoggerImpl).logDelayedDelivery(
                activeAchievementsIndex = entry.points,
                text = AchievementSync.unknownEntryKey,
                achievements = listOf(entry.title),
                achievementMetadata = databaseManager.loadMetadata(
                    profileId,
                    listOf(entry.title)
                )
            )
        }
    }

    /**
     * Routes every result into one of three lists via sortResult, then stores and logs them.
     */
    private suspend fun processNetworkResults(
        networkResult: List<AchievementResult>,
        achievementCl: ErrorReporter,
        databaseManager: AchievementRepository,
        profileId: String
    ) {
        val successEntries = mutableListOf<AchievementEntry>()
        val unknownEntries = mutableListOf<AchievementEntry>()
        val incrementEntries = mutableListOf<AchievementEntry>()
        // An empty result list returns before flushEntries, so the repository gets no writes and
        // no events are logged.
        if (networkResult.isEmpty()) return
        for (result in networkResult) {
            sortResult(
                result = result,
                successEntries = successEntries,
                unknownEntries = unknownEntries,
                incrementEntries = incrementEntries
            )
        }
        // Storing comes before logging, so every reported entry has already been written.
        flushEntries(successEntries, unknownEntries, incrementEntries, profileId, databaseManager)
        reportEntries(successEntries, unknownEntries, achievementCl, profileId, databaseManager)
    }

    /**
     * Sends entries in groups of at most ten and times each group. For example, 23 entries become
     * chunks of 10, 10 and 3, each uploaded and processed in turn.
     */
    private suspend fun uploadChunks(
        profileId: String,
        awaitingEntries: List<AchievementEntry>,
        databaseManager: AchievementRepository,
        achievementNetwork: AchievementStore,
        achievementCl: ErrorReporter
    ) {
        for (chunk in awaitingEntries.chunked(10)) {
            val startTime = SystemClock.elapsedRealtime()
            val decoder = achievementNetwork as StringDecoder
            // Without a repository on the decoder, no upload happens and every entry in the chunk
            // gets an UNAVAILABLE error result. sortResult drops that status, so those entries are
            // neither flushed nor logged.
            val networkResult = decoder.repository?.let {
                AchievementUnlockSync(
                    profileId,
                    chunk,
                    it,
                    decoder.reporter
                ).submitUnlocks()
            } ?: run {
                val entries = mutableListOf<AchievementResult>()
                for (entry in chunk) {
                    entries.add(AchievementResult.AchievementErrorResult(AchievementStatus2.UNAVAILABLE, entry))
                }
                entries
            }
            // elapsedRealtime is monotonic milliseconds since boot, so wall-clock changes during
            // the upload do not skew the duration.
            val duration = SystemClock.elapsedRealtime() - startTime
            Log.debug(
                logTag,
                profileId + logFieldSeparator + chunk.size + logSeparator + duration + logSuffix
            )
            // The results of each chunk are stored and logged before the next chunk is sent.
            processNetworkResults(networkResult, achievementCl, databaseManager, profileId)
        }
    }

    /**
     * The current profile is handled first. The remaining ids then go through the same
     * report-then-upload pair.
     */
    suspend fun syncAll(
        currentProfileGuid: String,
        databaseManager: AchievementRepository,
        achievementNetwork: AchievementStore,
        achievementCl: ErrorReporter
    ) {
        reportProfileEntries(currentProfileGuid, databaseManager, achievementCl)
        syncPendingEntries(currentProfileGuid, databaseManager, achievementNetwork, achievementCl)
        // Excluding the current id keeps it from being processed a second time in the loop below.
        val guidsToSync = mutableListOf<String>()
        for (guid in databaseManager.listAllIds()) {
            if (guid != currentProfileGuid) guidsToSync.add(guid)
        }
        for (guid in guidsToSync) {
            reportProfileEntries(guid, databaseManager, achievementCl)
            syncPendingEntries(guid, databaseManager, achievementNetwork, achievementCl)
        }
    }

    /**
     * Builds an Achievement from the name, with the constructor's second argument fixed to true.
     */
    fun createAchievement(achievementName: String): Achievement {
        return Achievement(achievementName, true)
    }

    /**
     * Appends the result's entry to the list matching its status. SUCCESS goes to successEntries,
     * NOT_FOUND or INVALID to unknownEntries, and GENERAL_ERROR to incrementEntries. Any other
     * status, such as UNAVAILABLE, is dropped. A result with a null achievement adds nothing,
     * whatever its status.
     */
    fun sortResult(
        result: AchievementResult,
        successEntries: MutableList<AchievementEntry>,
        unknownEntries: MutableList<AchievementEntry>,
        incrementEntries: MutableList<AchievementEntry>
    ) {
        when (result.status) {
            AchievementStatus2.SUCCESS -> result.achievement?.let { successEntries.add(it) }
            AchievementStatus2.NOT_FOUND, AchievementStatus2.INVALID -> result.achievement?.let { unknownEntries.add(it) }
            AchievementStatus2.GENERAL_ERROR -> result.achievement?.let { incrementEntries.add(it) }
            else -> {}
        }
    }
}
