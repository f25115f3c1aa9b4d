/*
 * Builds client-logging error events and hands them to an injected sink, so the logging target can
 * be swapped.
 */
package events

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Reports the screens' client-logging events through [sink]. */
class ClEventReporter(val sink: EventSink) {

    /** Logs an error the player was shown, of [errorType], with its [message] and [code], in this game-play session. */
    fun logError(errorType: ErrorType, message: String, code: String?) {
        // The event carries the current game-play session id, looked up at the time of the call,
        // and the sink's returned id is dropped.
        sink.logEvent(
            ErrorOccurred(
                null, errorType,
                ErrorDetails(message, code, true, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }
}
