package com.netflix.games

import activity.EntriesMapper
import activity.StartupTask
import android.content.Context
import com.netflix.games.messaging.deeplinks.DeepLinksApi
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.performance.crashreporting.CrashReportingApi
import com.netflix.games.performance.telemetry.TelemetryApi
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.profiles.ProfilesApi
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.progression.leaderboards.LeaderboardsApi
import com.netflix.games.progression.stats.StatsApi
import com.netflix.games.storage.blobs.BlobStoreApi
import app.util.AppHolder

/** The root entry-point to the Netflix Games SDK. */
public class NetflixGames private constructor(context: Context) {
    private val dependencyGraph = EntriesMapper(context)

    // Starts the dependency graph only once.
    private fun init() {
        val dependencyGraph = this.dependencyGraph
        if (!dependencyGraph.initialized.getAndSet(true)) {
            val task = StartupTask(dependencyGraph)
            dependencyGraph.initializer.register(task)
            dependencyGraph.initializer.start()
        }
    }

    /** Handle to the Profiles API. */
    public fun getProfilesApi(): ProfilesApi = dependencyGraph.profilesApi.value as ProfilesApi

    /** Handle to the Blob Store API. */
    public fun getBlobStoreApi(): BlobStoreApi = dependencyGraph.blobStoreApi.value as BlobStoreApi

    /** Handle to the Achievements API. */
    public fun getAchievementApi(): AchievementsApi = dependencyGraph.achievementsApi.value as AchievementsApi

    /** Handle to the Leaderboards API. */
    public fun getLeaderboardsApi(): LeaderboardsApi = dependencyGraph.leaderboardsApi.value as LeaderboardsApi

    /** Handle to the Stats API. */
    public fun getStatsApi(): StatsApi = dependencyGraph.statsApi.value as StatsApi

    /** Handle to the Deep Links API. */
    public fun getDeepLinksApi(): DeepLinksApi = dependencyGraph.deepLinksApi.value as DeepLinksApi

    /** Handle to the Notifications API. */
    public fun getNotificationsApi(): NotificationsApi =
        dependencyGraph.notificationsApi.value as NotificationsApi

    /** Handle to the Access API. */
    public fun getAccessApi(): AccessApi = dependencyGraph.accessApi.value as AccessApi

    /** Handle to the CrashReporting API. */
    public fun getCrashReportingApi(): CrashReportingApi =
        dependencyGraph.crashReportingApi.value as CrashReportingApi

    /** Handle to the Telemetry API. */
    public fun getTelemetryApi(): TelemetryApi = dependencyGraph.telemetryApi.value as TelemetryApi

    public companion object {
        public const val SDK_VERSION: String = ""

        @Volatile
        private var INSTANCE: NetflixGames? = null

        @JvmStatic
        @Synchronized
        internal fun getInstanceInternal(): NetflixGames {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NetflixGames(AppHolder.application).also { INSTANCE = it }
            }
        }

        /**
         * Singleton instance of NetflixGames.
         */
        @JvmStatic
        @get:Synchronized
        val instance: NetflixGames
            get() = getInstanceInternal().also { it.init() }
    }
}
