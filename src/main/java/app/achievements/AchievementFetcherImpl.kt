/*
 * Serves the client's list and unlock calls from two stores and a user agent held in volatile
 * fields, and logs each outcome to its own reporter. Each call copies the fields into locals
 * first, so a setup running in parallel can't swap them midway, and a missing store gives a
 * status-only answer instead of an exception. Refresh and sync broadcasts arrive only after
 * initialize registers the receiver.
 */
package app.achievements

import achievements.AchievementSync
import achievements.AchievementSyncer3
import achievements.status.AchievementStore
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.achievements.logging.AchievementEventLogger
import app.achievements.logging.AchievementEventLoggerImpl
import app.achievements.logging.ErrorReporter
import app.achievements.query.AchievementRepository
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConnectionUtils
import achievements.AchievementManager as ProfileAchievements

/**
 * The achievements of the current profile: the local store ([primarySetting]) kept in step with the
 * server ([secondarySetting]). Both come from the platform's API agent once its user agent is ready
 * ([ServiceStatusCallback]); until then every call answers [AchievementStatus2.NOT_INITIALIZED].
 */
internal class AchievementFetcherImpl(
    context: Context,
    val platform: NetflixPlatform,
) : AchievementFetcher {
    /**
     * Keeps the application context where there is one, so no activity is held by this object.
     */
    val context: Context = context.applicationContext ?: context

    /**
     * Volatile so that a value set from any thread is seen by the next call that reads it.
     */
    @Volatile
    var userAgent: UserAgent? = null

    @Volatile
    var primarySetting: AchievementRepository? = null

    @Volatile
    var secondarySetting: AchievementStore? = null

    private val reporter: ErrorReporter = AchievementEventLoggerImpl()

    init {
        // Added at construction, apart from initialize, which only wires up the broadcasts.
        platform.addListener(ServiceStatusCallback(this))
    }

    /** Starts taking the refresh and sync broadcasts. */
    fun initialize() {
        val filter = IntentFilter().apply {
            addAction(ActionReceiver.refreshAction)
            addAction(ActionReceiver.syncAction)
        }
        // Not exported, so only this app can send the refresh and sync actions to the receiver.
        ContextCompat.registerReceiver(context, ActionReceiver(this), filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override suspend fun fetchAchievements(): AchievementList {
        val repository = primarySetting
        val store = secondarySetting
        // Listing needs both stores but not a user agent, which is passed on even when it is null.
        val result = if (repository == null || store == null) {
            StatusOnlyListResult(AchievementStatus2.NOT_INITIALIZED)
        } else {
            ProfileAchievements(context, userAgent, repository, store).loadAchievements(isOffline()) as AchievementList
        }
        // Logged whatever the status; the success flag is true only for SUCCESS.
        AchievementEventLogger.logListAchievements(
            reporter, result.header, result.items, result.header == AchievementStatus2.SUCCESS,
        )
        return result
    }

    override suspend fun unlockAchievement(achievementId: String): AchievementEntry2 {
        val result = fetch(achievementId)
        AchievementEventLogger.logUnlock(
            reporter, result.header, achievementId, 0, result.header == AchievementStatus2.SUCCESS,
        )
        return result
    }

    /** Unlocks [achievementId] for the current profile: on the server, or only on the device while offline. */
    suspend fun fetch(achievementId: String): AchievementEntry2 {
        val repository = primarySetting
        val store = secondarySetting
        if (repository == null || store == null) {
            // The title found from the id stays in the result even when the call fails.
            return StatusItemResult(AchievementStatus2.NOT_INITIALIZED, AchievementSyncer3.titleForId(achievementId))
        }
        // Unlike listing, an unlock needs a profile: with no user agent the answer is NO_PROFILE.
        val agent = userAgent
            ?: return StatusItemResult(AchievementStatus2.NO_PROFILE, AchievementSyncer3.titleForId(achievementId))
        return AchievementSyncer3(context, agent, repository, store).fetchAchievement(achievementId, isOffline())
    }

    /** Sends what waits on the device for every profile, the current one first. */
    suspend fun refresh() {
        // Returns quietly, with no status, until both stores and a current profile exist.
        val repository = primarySetting ?: return
        val store = secondarySetting ?: return
        val profileGuid = userAgent?.currentProfileGuid ?: return
        AchievementSync().syncAll(profileGuid, repository, store, reporter)
    }

    private fun isOffline(): Boolean = !ConnectionUtils.isConnected(context)
}
