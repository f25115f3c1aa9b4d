/*
 * Implements the access API over a backend that is always a PlayerAccessManager, because the
 * constructor only accepts that type. Asynchronous calls launch coroutines in the supplied
 * context. requestPlayerAccess runs a PlayerAccessRequest on the IO dispatcher and reports its
 * result on Main. showNetflixAccessUIIfNecessary runs a request with the flag set to true and
 * drops the result. The button and event-handler methods act directly on the backend's
 * gameAppContext.
 */
package app.logout

import android.app.Activity
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.AccessApi
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import com.netflix.mediaclient.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.util.AppLogger

class NetflixAccessApi(
    backend: PlayerAccessManager,
    logger: AppLogger,
    tag: String,
    private val context: CoroutineContext
) : AccessApi, CoroutineScope, LoggingContext {
    /**
     * Stored under the service type, but the constructor parameter is a PlayerAccessManager, so
     * the casts back to that type below succeed.
     */
    internal val backend: PlayerAccessService = backend

    override val logger: Logger = logger

    override val tag: String
        get() = LogoutTask.decodeString("")

    /**
     * Every launch below uses this context, so cancelling a Job it holds also cancels the pending
     * requests.
     */
    override val coroutineContext: CoroutineContext
        get() = context

    init {
        // The mutex is created but never stored.
        Mutex()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPlayerAuthorizationCode(callback: Callback<String?>) {
        // The cast is unchecked and erased at runtime, so the callback is used as given.
        launch { ResultLoggingCoroutine(this@NetflixAccessApi, callback as Callback<String>).deliverResult() }
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        val accessBackend = backend as PlayerAccessManager
        Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString("") + activity)
        accessBackend.gameAppContext.sdkUi.hideNetflixMenuButton(activity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        launch {
            // The request runs off the main thread, and the switch to Main makes the callback run
            // there.
            val result = withContext(Dispatchers.IO) { PlayerAccessRequest(backend as PlayerAccessManager, false)(this) }
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun registerEventHandler(eventHandler: EventHandler) {
        val accessBackend = backend as PlayerAccessManager
        // Adds the handler to the listener's handler collection, through which access changes are
        // dispatched.
        accessBackend.gameAppContext.listener.handlers.add(eventHandler)
        // A handler registered after an access change is told about it right away.
        if (accessBackend.accessEvent.current != null || accessBackend.accessEvent.previous != null) {
            eventHandler.onPlayerAccessChanged(accessBackend.accessEvent)
        }
    }

    override fun showNetflixAccessButton(activity: Activity) {
        val accessBackend = backend as PlayerAccessManager
        Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString("") + activity)
        accessBackend.gameAppContext.sdkUi.showNetflixMenuButton(accessBackend.userAgent, activity, 2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showNetflixAccessUIIfNecessary() {
        launch {
            // The same request with the flag set to true; its result is not passed on to anyone.
            withContext(Dispatchers.IO) { PlayerAccessRequest(backend as PlayerAccessManager, true)(this) }
        }
    }

    override fun unregisterEventHandler(eventHandler: EventHandler) {
        val accessBackend = backend as PlayerAccessManager
        // Removes the handler from the same collection registerEventHandler adds to.
        accessBackend.gameAppContext.listener.handlers.remove(eventHandler)
    }

    companion object
}
