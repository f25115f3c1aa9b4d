/*
 * Pulls a profile's achievements from the network and writes them into the repository, and does
 * nothing when the device has no connection. The store is cast to StringDecoder to reach its
 * GraphQL repository and reporter, which feed an AchievementFetcher. Only a SUCCESS result with a
 * non-null list is passed to syncEntries, so any other outcome leaves the stored data as it was.
 */
package achievements

import android.content.Context
import app.achievements.AchievementStatus2
import app.achievements.query.AchievementRepository
import achievements.status.AchievementFetcher
import achievements.status.AchievementListResult
import achievements.status.AchievementStore
import achievements.status.StringDecoder
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ConnectionUtils

object AchievementSyncer {

    private val LOG_MESSAGE = AchievementManager.decode("")
    private val LOG_TAG = AchievementManager.decode("")

    suspend fun syncAchievements(
        profileGuid: String?,
        context: Context,
        databaseManager: AchievementRepository,
        achievementNetwork: AchievementStore
    ) {
        // Returning here means callers read whatever an earlier sync stored.
        if (!ConnectionUtils.isConnected(context)) {
            return
        }

        Log.debug(LOG_TAG, LOG_MESSAGE)

        // Without a GraphQL repository there is nothing to fetch from the network
        val networkResult: AchievementListResult? = profileGuid?.let {
            val network = achievementNetwork as StringDecoder
            val graphQLRepository = network.repository
            if (graphQLRepository == null) {
                // UNAVAILABLE is not SUCCESS, so the check below skips the write.
                AchievementListResult.AchievementListStatusResult(AchievementStatus2.UNAVAILABLE, emptyList())
            } else {
                AchievementFetcher(it, graphQLRepository, network.reporter).fetchAchievements()
            }
        }

        if (networkResult?.status == AchievementStatus2.SUCCESS) {
            val achievements = networkResult?.achievements
            if (achievements != null) {
                databaseManager.syncEntries(achievements)
            }
        }
    }
}
