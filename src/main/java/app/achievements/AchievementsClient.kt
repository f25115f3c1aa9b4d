/*
 * Adapts the callback-style AchievementsApi to a suspending AchievementFetcher. Each request is
 * launched as a coroutine in the client's own scope, calls the fetcher, and logs the returned
 * status. It then maps that status to a NetflixResult and delivers it to the caller's callback
 * from a child coroutine on Dispatchers.Main. getAchievements and unlockAchievement share this
 * path, while showAchievementsPanel only builds a ShowPanelJob on the main dispatcher.
 */
package app.achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementsApi
import com.netflix.games.util.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.netflix.games.errors.ErrorCodes

/**
 * The class is its own CoroutineScope, so every launch uses the injected coroutineContext: that
 * context's dispatcher runs the fetcher calls, and its Job, if present, bounds their lifetime.
 */
internal class AchievementsClient(
    private val fetcher: AchievementFetcher,
    private val logger: Logger,
    override val coroutineContext: CoroutineContext,
) : AchievementsApi, CoroutineScope {

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        launch {
            val result = fetcher.fetchAchievements()
            val logMessage = "${decodeString("!\\[_O_\\][N")}${result.header}${decodeString("s\u000F7[Q.")}${result.items.size}"
            logger.debug(decodeString("vumjuw\$GNGJAY"), logMessage)
            // SUCCESS turns the item list into data, and falls back to an INTERNAL error if
            // withData yields null. Any other status becomes an error carrying that status's own
            // code, so the callback never receives a success with data for a failed status.
            val converted = when (result.header) {
                AchievementStatus2.SUCCESS -> NetflixResult.withData(result.items)
                    ?: NetflixResult.withError(ErrorCodes.Common.INTERNAL)
                else -> NetflixResult.withError(result.header.code)
            }
            // The callback runs in a child coroutine on the main dispatcher, so callers may touch
            // UI from it whatever dispatcher the fetch ran on.
            launch(Dispatchers.Main) { callback.onResult(converted) }
        }
    }

    override fun showAchievementsPanel() {
        logger.debug(decodeString(""), decodeString(""))
        launch(Dispatchers.Main) {
            ShowPanelJob(this@AchievementsClient)
        }
    }

    override fun unlockAchievement(achievementId: String, callback: Callback<Achievement>) {
        launch {
            val result = fetcher.unlockAchievement(achievementId)
            val logMessage = "${decodeString("")}${result.header}${decodeString("")}${result.achievement}"
            logger.debug(decodeString(""), logMessage)
            val converted = when (result.header) {
                // A SUCCESS header whose achievement is null is reported as an INTERNAL error
                // rather than as success.
                AchievementStatus2.SUCCESS -> result.achievement
                    ?.let { NetflixResult.withData(it) }
                    ?: NetflixResult.withError(ErrorCodes.Common.INTERNAL)
                else -> NetflixResult.withError(result.header.code)
            }
            launch(Dispatchers.Main) { callback.onResult(converted) }
        }
    }

    companion object
}
