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
    backend: DefaultAccessBackend,
    logger: AppLogger,
    tag: String,
    private val context: CoroutineContext
) : AccessApi, CoroutineScope, LoggingContext {
    private val backend: AccessBackend = backend

    override val logger: Logger = logger

    override val tag: String
        get() = LogoutTask.decodeString("")

    override val coroutineContext: CoroutineContext
        get() = context

    init {
        // The mutex is created but never stored.
        Mutex()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPlayerAuthorizationCode(callback: Callback<String?>) {
        launch(block = AuthorizationCodeTask(this, callback, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        val accessBackend = backend as DefaultAccessBackend
        Log.d(LogoutTask.decodeString(""), LogoutTask.decodeString("") + activity)
        accessBackend.components.menuButtonController.hideNetflixMenuButton(activity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        launch {
            val result = withContext(
                Dispatchers.IO,
                AccessRequestTask(backend as DefaultAccessBackend, false, null)
                        as suspend CoroutineScope.() -> NetflixResult<PlayerAccessInfo>
            )
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        }
    }

    override fun registerEventHandler(eventHandler: EventHandler) {
        val accessBackend = backend as DefaultAccessBackend
        accessBackend.components.eventDispatcher.handlers.add(eventHandler)
        // A handler registered after an access change is told about it right away.
        if (accessBackend.accessChange.current != null || accessBackend.accessChange.previous != null) {
            eventHandler.onPlayerAccessChanged(accessBackend.accessChange)
        }
    }

    override fun showNetflixAccessButton(activity: Activity) {
        val accessBackend = backend as DefaultAccessBackend
        Log.d(LogoutTask.decodeString(""), LogoutTask.decodeString("") + activity)
        accessBackend.components.menuButtonController.showNetflixMenuButton(accessBackend.buttonHost, activity, 2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showNetflixAccessUIIfNecessary() {
        launch {
            withContext(
                Dispatchers.IO,
                AccessRequestTask(backend as DefaultAccessBackend, true, null)
                        as suspend CoroutineScope.() -> NetflixResult<PlayerAccessInfo>
            )
        }
    }

    override fun unregisterEventHandler(eventHandler: EventHandler) {
        val accessBackend = backend as DefaultAccessBackend
        accessBackend.components.eventDispatcher.handlers.remove(eventHandler)
    }

    companion object
}
