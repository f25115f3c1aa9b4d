/*
 * Builds the repository on the application context up front and keeps one decoder as the server
 * side for its whole life. Only setUpAgent gives that decoder its GraphQL repository, so the
 * server side has none before the agent arrives. Calling setUpAgent again points both the agent
 * field and the decoder at the new agent.
 */
package app.achievements

import achievements.status.AchievementStore
import achievements.status.StringDecoder
import android.content.Context
import app.achievements.logging.AchievementEventLoggerImpl
import app.achievements.query.AchievementRepository
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Holds the user agent that the achievements' requests go through, once the platform has it, with the
 * local store of the achievements ([primarySetting]) and the server side they are sent to ([secondarySetting]).
 */
class AchievementManager(context: Context) {

    val context: Context = context.applicationContext ?: context

    @Volatile
    var userAgent: UserAgent? = null
        private set

    val primarySetting: AchievementRepository = AchievementRepository(this.context)

    private val server = StringDecoder(AchievementEventLoggerImpl())

    val secondarySetting: AchievementStore get() = server

    fun setUpAgent(userAgent: UserAgent) {
        this.userAgent = userAgent
        server.repository = userAgent.graphQLRepository
    }
}
