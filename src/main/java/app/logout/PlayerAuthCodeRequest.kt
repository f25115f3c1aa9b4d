/*
 * Reports one player auth code request through an event sink. Construction fixes a start time and
 * a random request id, then logs a start event. requestAuthCode returns an error at once when no
 * profile is selected; otherwise it runs a GraphQL request with this object as its failure
 * listener. It logs an end event either way. All events carry the same request id and player id,
 * so they can be matched.
 */
package app.logout

import app.activity.ElapsedClock
import events.EventSink
import app.graphql.GraphQLRequest
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCode
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeEnd
import com.netflix.cl.model.event.discrete.game.GetPlayerAuthCodeError
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID
import com.netflix.games.errors.ErrorCodes

class PlayerAuthCodeRequest(
    @JvmField val reporter: EventSink,
    @JvmField val playerId: String?) : RequestFailureListener {
    /**
     * Captured at construction, so every duration below counts from here, not from the
     * requestAuthCode call.
     */
    @JvmField val startTimeMillis = ElapsedClock.now()
    @JvmField val requestId: String = UUID.randomUUID().toString()

    /**
     * This runs after startTimeMillis and requestId are set, because they are declared above it,
     * so the start event carries a real id.
     */
    init {
        logRequestStart()
    }

    suspend fun requestAuthCode(userAgent: UserAgent): NetflixResult<String> {
        // With no current profile the GraphQL call is skipped, but an end event is still logged
        // below.
        val result = if (userAgent.currentProfile == null) {
            NetflixResult.withError(ErrorCodes.Common.PLAYER_NOT_SELECTED)
        } else {
            GraphQLRequest(userAgent.graphQLRepository, this).execute()
        }
        // For example, a start of 1000 and a now of 1250 give a duration of 250.
        val duration = ElapsedClock.now() - startTimeMillis

        val endEvent = reporter.run {
            GetPlayerAuthCodeEnd(
                result.error?.message,
                false,
                1L,
                result.error?.code?.toString(),
                duration,
                requestId,
                playerId
            )
        }

        reporter.logEvent(endEvent)
        return result
    }

    /**
     * Called as the GraphQL request's failure listener; it logs an identity-type error event with
     * the numeric code turned into text.
     */
    override fun logFailure(errorCode: Int, errorType: String?, errorMessage: String?) {
        val duration = ElapsedClock.now() - startTimeMillis
        val errorEvent = reporter.run {
            GetPlayerAuthCodeError(
                1L,
                duration,
                requestId,
                ErrorType.identity,
                ErrorDetails(
                    errorType,
                    errorCode.toString(),
                    false,
                    errorMessage,
                    null
                ),
                playerId
            )
        }

        reporter.logEvent(errorEvent)
    }

    /**
     * Logs a request to retrieve a player authentication code using the [reporter].
     *
     * This function creates a new [GetPlayerAuthCode] object and logs it using the [reporter].
     */
    fun logRequestStart() {
        val getPlayerAuthCodeEvent = reporter.run {
            GetPlayerAuthCode(
                requestId,
                playerId
            )
        }
        reporter.logEvent(getPlayerAuthCodeEvent)
    }

    companion object {
        private lateinit var eventName:String

        private lateinit var requestIdName:String

        private lateinit var reporterName:String

        private lateinit var clockName:String

        /**
         * Fills the name fields once, when the companion is first initialised.
         */
        init {
            initStrings()
        }

        fun initStrings(flag: Boolean=false){
            if(flag){
                initStrings()
            }
            eventName = StringDecoder.decode("")
            requestIdName = StringDecoder.decode("")
            reporterName = StringDecoder.decode("")
            clockName = StringDecoder.decode("")
        }
    }
}
