/*
 * Builds the syncer with a new ZenvaDexStore session and a network sync on that session, then
 * wires in the player agent lazily. The first read of userAgent that finds the platform's agent
 * stores it through the setter, which also registers the network sync.
 */
package app.zenvadex

import android.content.Context
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.zenvadex.transport.ZenvaDexSyncer
import alrenex.NetworkSyncState
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import zenvadex.ZenvaDexStore

/**
 * The blob store's backend: logs each request to [sink] and hands it to [syncer], which queues it
 * and carries it out against the slot database and the server.
 */
class ZenvaDexClient(context: Context, logger: ZenvaDexLogger) : ZenvaDexBackend {
    @JvmField
    val sink: ZenvaDexSink = logger

    /**
     * Declaration order matters here: networkSync reads syncer.session, which this also block
     * sets, so syncer must stay declared before networkSync.
     */
    @JvmField
    val syncer: ZenvaDexSyncer = ZenvaDexSyncer(context, logger).also {
        it.session = ZenvaDexStore(context, logger)
    }

    /** Syncs the player's unsynced slots when a network becomes available, once there is a player agent. */
    private val networkSync = NetworkSyncState(context, syncer.session, logger)

    /** The platform's user agent, looked up once the platform has one, unless set; setting it registers the network sync. */
    override var userAgent: UserAgent?
        get() = syncer.userAgent ?: NetflixPlatformProvider.getNetflixPlatform()
            ?.agentProvider?.findAgent(UserAgent::class.java)?.also { userAgent = it }
        set(value) {
            syncer.userAgent = value
            // A null value leaves the network sync untouched. Every non-null assignment, including
            // the getter's own, calls register again.
            value?.let(networkSync::register)
        }

    /**
     * Always NOT_LOGGED_IN, whose code is Common.PLAYER_NOT_SELECTED.
     */
    override fun authStatus(): AuthStore = AuthStore.NOT_LOGGED_IN
}
