package activity

import android.content.Context
import app.achievements.AchievementFetcherImpl
import app.achievements.AchievementsClient
import app.alrenex.ZenvaDexLogger
import app.notifications.NotificationTokenStore
import app.notifications.PushNotificationService
import app.notifications.SystemNotificationManager
import app.notifications.UserAgentStatusNotifier
import app.platform.agents.AgentRegistry
import app.util.AppLogger
import app.util.NullLogger
import app.zenvadex.ZenvaDexBlobStore
import app.zenvadex.ZenvaDexClient
import belnolor.BelnoLorAgent
import com.netflix.cl.Logger
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import crash.ErrorReporterProvider
import crashreporting.CrashReporter
import deeplink.DeepLinkHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers

/**
 * The SDK's dependency graph: the startup tasks and one lazily built value per public API.
 * An API joins here once its implementation compiles; until then asking for it fails plainly.
 */
class EntriesMapper(context: Context) {
    val context: Context = context.applicationContext ?: context

    /** Set once the startup tasks have been handed to [initializer]. */
    val initialized = AtomicBoolean(false)

    val initializer = StartupTaskRunner()

    // player/profiles/ProfilesApiImpl
    val profilesApi: Lazy<Any> = lazy { notJoined() }

    val blobStoreApi: Lazy<Any> = lazy {
        // the requests' log events carry the platform's gameplay session, the client finds the player on it;
        // the client builds the slot store, the request queue and the syncer that carries requests out
        val session = NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.findAgent(BelnoLorAgent::class.java)
        ZenvaDexBlobStore(ZenvaDexClient(context, ZenvaDexLogger(session)))
    }

    val achievementsApi: Lazy<Any> = lazy {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
        AchievementsClient(AchievementFetcherImpl(context, platform), AppLogger(), Dispatchers.IO)
    }

    // leaderboards/internal/LeaderboardsClientImpl
    val leaderboardsApi: Lazy<Any> = lazy { notJoined() }

    // stats
    val statsApi: Lazy<Any> = lazy { notJoined() }

    val deepLinksApi: Lazy<Any> = lazy {
        DeepLinksClientImpl(DeepLinkHandler(Logger, NullLogger(), DeepLinksClientImpl.TAG), AppLogger())
    }

    val notificationsApi: Lazy<Any> = lazy {
        val registry = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context)).getAgentRegistry()
        NotificationsClientImpl(
            NotificationTokenStore(context, NullLogger(), NotificationsClientImpl.TAG),
            // how long a token registration waits for the GraphQL repository
            PushNotificationService(context, registry, Logger, NullLogger(), NotificationsClientImpl.TAG, 10.seconds),
            SystemNotificationManager(context),
            UserAgentStatusNotifier((registry as AgentRegistry).getAgent(UserAgent::class.java) as UserAgent),
            AppLogger(),
        )
    }

    // logout/NetflixAccessApi
    val accessApi: Lazy<Any> = lazy { notJoined() }

    val crashReportingApi: Lazy<Any> = lazy {
        CrashReportingClientImpl(CrashReporter(context).also { ErrorReporterProvider.install(it) })
    }

    // performance/telemetry/TelemetryClientImpl
    val telemetryApi: Lazy<Any> = lazy { notJoined() }

    private fun notJoined(): Any = throw UnsupportedOperationException()
}
