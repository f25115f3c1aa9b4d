package app.zenvadex

import android.content.Context
import app.alrenex.ZenvaDexLogger
import app.alrenex.ZenvaDexSink
import app.zenvadex.transport.ZenvaDexSyncer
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

    @JvmField
    val syncer: ZenvaDexSyncer = ZenvaDexSyncer(context, logger).also {
        it.session = ZenvaDexStore(context, logger)
    }

    /** The platform's user agent, looked up once the platform has one, unless set. */
    override var userAgent: UserAgent?
        get() = syncer.userAgent ?: NetflixPlatformProvider.getNetflixPlatform()
            ?.agentProvider?.findAgent(UserAgent::class.java)?.also { syncer.userAgent = it }
        set(value) {
            syncer.userAgent = value
        }

    override fun authStatus(): AuthStore = AuthStore.NOT_LOGGED_IN
}
