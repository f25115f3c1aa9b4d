/*
 * Turns leaderboard requests and failures into client-logging events: requests become started
 * events tagged with the session id from the registry's agent, failures become exception events
 * built from the status name and the exception.
 */
package gateway

import app.platform.agents.AgentRegistry
import belnolor.BelnoLorAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.cl.util.ExtCLUtils
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform

/** Logs the leaderboards' requests and failures as client-logging events of the current gameplay session. */
class LeaderboardGatewayImpl(private val platform: NetflixPlatform) : LeaderboardGateway {

    /** The gameplay-session agent, once the platform has it. */
    val authAgent: BelnoLorAgent?
        get() = (platform.getAgentRegistry() as? AgentRegistry)?.findAgent(BelnoLorAgent::class.java)

    override fun logGameEvent(service: LeaderboardService, boardId: String) {
        // The session id is null when the registry is not an AgentRegistry or holds no such agent,
        // and the event is still logged.
        Logger.logEvent(LeaderboardEventStarted(boardId, service, authAgent?.currentSessionId()))
    }

    override fun logErrorEvent(status: LeaderboardStatus, exception: Exception) {
        try {
            // Any failure while building or logging the error is caught and written as a warning
            // instead of being thrown.
            val error = ExtCLUtils.toError(source, status.name, exception)
            Logger.logEvent(ExceptionOccurred(false, error.toJSONObject().toString()))
        } catch (e: Exception) {
            Log.warnWithArgs(source, source, e)
        }
    }

    companion object {
        val source: String = LeaderboardGatewayDecoder.decode("")
    }
}

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
internal object LeaderboardGatewayDecoder {
    fun decode(encoded: String): String = encoded
}
