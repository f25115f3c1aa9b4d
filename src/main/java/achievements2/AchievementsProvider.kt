/*
 * Builds an achievement repository from the platform's agent registry; a missing platform, a
 * missing agent or one that is not an ApiAgent gives a repository with a null data source.
 */
package achievements2

import app.platform.agents.ApiAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

internal abstract class AchievementsProvider {

    companion object {
        // Key of the agent that owns the achievement data
        private val platformAgentKey: String = AchievementsContinuation.decryptString("")

        /**
         * Builds a new repository on each call and does not cache it.
         */
        @JvmStatic
        fun getRepository(): AchievementsRepository = AchievementsRepository(
            (NetflixPlatformProvider.getNetflixPlatform()
                ?.agentProvider
                ?.let { it.agents[platformAgentKey] } as? ApiAgent)
                ?.userStore
        )
    }

}
