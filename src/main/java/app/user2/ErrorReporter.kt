/*
 * Reports config failures twice: as a warning in the local log under logTag, and as an
 * ErrorOccurred event of type config on the shared Logger. That event carries the message,
 * errorSource, the stack trace and the game-play session id. All three labels are assigned by
 * initTags, which the init block runs before any report can be made.
 */
package app.user2

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

object ErrorReporter {

    private lateinit var msgLabel: String
    private lateinit var logTag: String
    private lateinit var errorSource: String

    init {
        initTags(false)
    }

    /**
     * With true it first runs the false path and then assigns again, so both arguments end with
     * the same three values.
     */
    fun initTags(what: Boolean) {
        if (what) {
            initTags(false)
        }
        errorSource = decodeString("")
        msgLabel = decodeString("")
        logTag = decodeString("")
    }

    fun reportError(errorMessage: String, ex: Exception) {
        Log.warnWithArgs(logTag, errorMessage, ex)
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    errorMessage,
                    errorSource,
                    false,
                    Log.stackTraceOf(ex),
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }
}
