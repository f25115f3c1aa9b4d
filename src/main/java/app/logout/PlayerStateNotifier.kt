/*
 * Rebuilds the manager's access event from freshly read access info, keeping the prior current
 * info as previous. It then asserts it is on the main thread and logs a PlayerState analytics
 * event with the new and previous player ids and the profile guid. Finally, it passes the event to
 * every handler registered on the game app context's listener.
 */
package app.logout

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope

/** Updates the player access event, fires the analytics “PlayerState” event and notifies the handlers. */
internal class PlayerStateNotifier(
    private val outer: PlayerAccessManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val newInfo = PlayerAccessManager.getAccessInfo(outer.userAgent)
        // The old info must be read before accessEvent is replaced, or previous would equal the
        // new info.
        val old = outer.accessEvent.current

        outer.accessEvent = PlayerAccessEvent(newInfo, old)

        val notifier = outer
        val event = outer.accessEvent
        // Handlers are called on the main thread after this check.
        ThreadUtils.assertMainThread()
        Log.info(PRINT_PLAYER_ACCESS_STATE, LOG_MESSAGE)

        // --- analytics ----------------------------------------------------
        val pair   = notifier.userAgent.currentProfileGuid
        // A null current or previous info gives a null id, such as no previous player on the first
        // access.
        val newId  = event.current?.playerId
        val prevId = event.previous?.playerId
        Logger.INSTANCE.logEvent(PlayerStateEvent(newId, prevId, pair))

        // Each handler is cast to EventHandler, so a handler of another type throws and the
        // handlers after it are not notified.
        for (handler in notifier.gameAppContext.listener.handlers) {
            (handler as EventHandler).onPlayerAccessChanged(event)
        }
    }

    companion object {
        private lateinit var PRINT_PLAYER_ACCESS_STATE: String
        private lateinit var LOG_MESSAGE: String
        private lateinit var INVALID_STATE_MESSAGE: String

        init {
            initStrings(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initStrings(forceInit: Boolean){
            if (forceInit)
                initStrings(false)
            PRINT_PLAYER_ACCESS_STATE = StringDecoder.decodeString("")
            LOG_MESSAGE = StringDecoder.decodeString("")
            INVALID_STATE_MESSAGE = StringDecoder.decodeString("")
        }
    }
}
