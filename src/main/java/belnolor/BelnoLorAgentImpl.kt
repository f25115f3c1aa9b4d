/*
 * During doInit, builds the auth check and, when a user agent is registered, a
 * ProfileActivityMonitor; init is then reported complete either way. The screen callbacks and
 * player-access changes refresh the monitor's state and ask it to log a start or stop, and they
 * return early while there is no monitor. Every session-id accessor returns the one random UUID
 * made at construction.
 */
package belnolor

import app.network.StatusConstants
import app.platform.agents.AgentBase
import app.platform.agents.AgentRegistry
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID

/**
 * The gameplay-session agent: holds the id of this launch's gameplay session, which the client-logging
 * events carry, and through its [monitor] reports gameplay starting and stopping as the game comes to the
 * foreground, goes to the background, or is covered by the SDK's screens.
 */
class BelnoLorAgentImpl(
    clientContext: PlatformClientContext,
    dependencies: List<*>,
) : AgentBase(clientContext, dependencies), BelnoLorAgent, Strings {

    override val agentName: String = StringDecoder.decode("")

    /** The gameplay session's id. */
    @JvmField
    val id: String = UUID.randomUUID().toString()

    /** Reports gameplay start, heartbeat and stop; set once the agent is started. */
    @JvmField
    var monitor: ProfileActivityMonitor? = null

    /** The auth check of the player's game access; set once the agent is started. */
    @JvmField
    var authCheckHolder: AuthCheckHolder? = null

    private val authListeners = java.util.concurrent.CopyOnWriteArrayList<AuthListener>()

    /** Hands the auth check's next answer to [listener] (through [LoggingAuthListener], which acts on it first). */
    fun registerAuthListener(listener: AuthListener) {
        // Before doInit there is no auth check, so the listener is dropped without notice.
        val authCheck = authCheckHolder?.authCheck ?: return
        authListeners.add(LoggingAuthListener(listener, authCheck))
    }

    override fun doInit() {
        authCheckHolder = AuthCheckHolder(
            getAgentRegistry(), context, NullableLongAdapter(androidContext), this, AuthStore(androidContext),
        )
        val userAgent = (getAgentRegistry() as AgentRegistry).findAgent(UserAgent::class.java)
        if (userAgent != null) {
            val activityMonitor = ProfileActivityMonitor(userAgent, this)
            // The monitor starts from the profile's current activation and with pendingSend set,
            // so the next hide of the SDK's screens can log a start. Without a user agent, monitor
            // stays null and the callbacks below do nothing.
            activityMonitor.profileActive = userAgent.isCurrentProfileActivated
            activityMonitor.pendingSend.set(true)
            monitor = activityMonitor
        } else {
            Log.warn(logTag, StringDecoder.decode(""))
        }
        // Called on both paths, so a missing user agent does not hold up the agent's start.
        initCompleted(StatusConstants.STATUS_t1)
    }

    fun sessionId(): String = id

    override fun getSessionId(): String = id

    /** The language the SDK's screens are shown in, as the events about profiles' languages carry it. */
    fun currentLanguage(): String? = UserLocale.getDeviceLocaleTag(androidContext)

    override fun currentSessionId(): String = id

    fun currentGameplaySessionId(): String = id

    fun sessionToken(): String = id

    fun token(): String = id

    /** The session id under which the monitor's events are logged. */
    fun getSource(): String = id

    override fun onNetflixUiShown() {
        val activityMonitor = monitor ?: return
        activityMonitor.uiVisible = true
        // A stop is logged only if a start was logged first.
        if (activityMonitor.sent.get()) {
            activityMonitor.sendBackground(StringDecoder.decode(""))
        }
    }

    override fun onNetflixUiHidden() {
        val activityMonitor = monitor ?: return
        // Cleared before the send below, because sendForeground returns early while uiVisible is
        // true.
        activityMonitor.uiVisible = false
        // The profile is read again because it may have changed while the screens were up. A start
        // needs the foreground, pendingSend, an active profile and no start already logged.
        activityMonitor.profileActive = activityMonitor.profiles.isCurrentProfileActivated
        if (activityMonitor.inForeground && activityMonitor.pendingSend.get() &&
            activityMonitor.profileActive && !activityMonitor.sent.get()
        ) {
            activityMonitor.sendForeground(StringDecoder.decode(""))
        }
    }

    override fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent) {
        val activityMonitor = monitor ?: return
        activityMonitor.profileActive = activityMonitor.profiles.isCurrentProfileActivated
        // Losing activation ends a logged session; gaining it here logs no start.
        if (!activityMonitor.profileActive && activityMonitor.sent.get()) {
            activityMonitor.sendBackground(StringDecoder.decode(""))
        }
    }

    override fun release() {
        // Cancels any pending heartbeat but logs nothing, so an open session gets no stop here.
        monitor?.handler?.removeCallbacksAndMessages(null)
    }

    private companion object {
        val logTag = StringDecoder.decode("")
    }
}
