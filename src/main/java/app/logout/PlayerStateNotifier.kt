package app.logout

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope

/** Updates the player access event, fires the analytics “PlayerState” event and notifies the handlers. */
internal class PlayerStateNotifier(
    private val outer: PlayerAccessManager,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val newInfo = PlayerAccessHelper.getAccessInfo(PlayerAccessManager.helper, outer.accessSource)
        val old = outer.playerAccessEvent.current

        outer.playerAccessEvent = PlayerAccessEvent(newInfo, old)

        val notifier = outer.playerAccessChangedNotifier
        val event = outer.playerAccessEvent
        ThreadUtils.checkThread()
        Log.info(PRINT_PLAYER_ACCESS_STATE, LOG_MESSAGE)

        // --- analytics ----------------------------------------------------
        val pair   = notifier.userAgent?.profileGuid()
        val newId  = event.current?.playerId
        val prevId = event.previous?.playerId
        Logger.INSTANCE.logEvent(PlayerStateEvent(newId, prevId, pair))

        for (handler in notifier.eventHandlers) {
            handler.onPlayerAccessChanged(event)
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
