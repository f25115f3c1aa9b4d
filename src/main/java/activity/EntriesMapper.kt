/*
 * Holds the SDK's context, the startup runner and one Lazy per public API; nothing is built until
 * a caller reads a value. Most builders get or create the platform, so the first API read can
 * create it before the startup task does; they then look up agents in its registry and hand them
 * to the API's implementation. Kotlin's lazy is synchronized by default, so each API is built once
 * even under concurrent reads, and a builder that throws is tried again on the next read.
 */
package activity

import android.content.Context
import app.language.sync.CurrentProfileStore
import app.language.sync.PlayerIdentityManager
import app.logout.NetflixAccessApi
import app.logout.PlayerAccessManager
import app.achievements.AchievementFetcherImpl
import app.achievements.AchievementsClient
import app.alrenex.ZenvaDexLogger
import app.leaderboard.LeaderboardsImpl
import app.notifications.NotificationTokenStore
import app.notifications.PushNotificationService
import app.notifications.SystemNotificationManager
import app.notifications.UserAgentStatusNotifier
import app.platform.agents.AgentRegistry
import app.session.NoOpSessionListener
import app.session.SessionGateFactory
import app.user2.UserSyncAgent
import app.stats.StatsSubmitter
import app.stats2.StatsReporter
import app.telemetry.AttributionTelemetryStore
import app.telemetry.InGameLogger
import app.user2.SsoAgent
import app.util.AppLogger
import app.util.NullLogger
import app.zenvadex.ZenvaDexBlobStore
import app.zenvadex.ZenvaDexClient
import belnolor.BelnoLorAgent
import belnolor.BelnoLorAgentImpl
import belnolor.CacheHandle
import com.netflix.cl.Logger
import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.player.profiles.ProfilesApiImpl
import com.netflix.games.messaging.internal.NotificationsClientImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import com.netflix.games.performance.telemetry.TelemetryClientImpl
import crash.ErrorReporterProvider
import crashreporting.CrashReporter
import deeplink.DeepLinkHandler
import gateway.LeaderboardGatewayImpl
import events.ClEventRecorder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.seconds

/**
 * The SDK's dependency graph: the startup tasks and one lazily built value per public API.
 * An API joins here once its implementation compiles.
 */
class EntriesMapper(context: Context) {
    /**
     * The application context is kept when there is one, so the graph holds no activity it was
     * built from; the given context is the fallback when that is null.
     */
    val context: Context = context.applicationContext ?: context

    /** Set once the startup tasks have been handed to [initializer]. */
    val initialized = AtomicBoolean(false)

    /**
     * Tasks registered on this runner run only when its start is called.
     */
    val initializer = StartupTaskRunner()

    val profilesApi: Lazy<Any> = lazy {
        // The registry's agents are cast to their concrete types; a missing or different agent
        // makes the cast throw, and the value stays unbuilt until the next read.
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
        val registry = platform.getAgentRegistry() as AgentRegistry
        val userAgent = registry.getAgent(UserAgent::class.java) as UserAgent
        val session = registry.getAgent(BelnoLorAgent::class.java) as CacheHandle
        ProfilesApiImpl(
            CurrentProfileStore(userAgent, session, registry.getAgent(UserSyncAgent::class.java) as UserSyncAgent, ClEventRecorder()),
            // the profile service, which keeps a preferred language that could not be sent (PreferredLanguageManager)
            PlayerIdentityManager(platform, userAgent, session, ClEventRecorder(), NullLogger(), ProfilesApiImpl.TAG),
            AppLogger(),
        )
    }

    val blobStoreApi: Lazy<Any> = lazy {
        // the requests' log events carry the platform's gameplay session, the client finds the player on it;
        // the client builds the slot store, the request queue and the syncer that carries requests out
        val session = NetflixPlatformProvider.getNetflixPlatform()?.agentProvider?.findAgent(BelnoLorAgent::class.java)
        // This builder only finds an existing platform and never creates one: with none yet, the
        // session is null, and the cached client keeps that null session for as long as the graph
        // lives.
        ZenvaDexBlobStore(ZenvaDexClient(context, ZenvaDexLogger(session)))
    }

    val achievementsApi: Lazy<Any> = lazy {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
        AchievementsClient(AchievementFetcherImpl(context, platform), AppLogger(), Dispatchers.IO)
    }

    val leaderboardsApi: Lazy<Any> = lazy {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
        LeaderboardsClientImpl(LeaderboardsImpl(LeaderboardGatewayImpl(platform), platform), AppLogger())
    }

    val statsApi: Lazy<Any> = lazy {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
        // The lookup here is by the implementation class BelnoLorAgentImpl, and its result goes to
        // StatsReporter as found, null included.
        val session = (platform.getAgentRegistry() as AgentRegistry).findAgent(BelnoLorAgentImpl::class.java)
        StatsSubmitter(StatsReporter(session), context, platform)
    }

    val deepLinksApi: Lazy<Any> = lazy {
        // The only builder here that needs no platform, so reading it never creates one.
        DeepLinksClientImpl(DeepLinkHandler(Logger, NullLogger(), DeepLinksClientImpl.TAG), AppLogger())
    }

    val notificationsApi: Lazy<Any> = lazy {
        // The registry is fetched once and used twice: passed whole to the push service and cast
        // to reach the user agent.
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

    val accessApi: Lazy<Any> = lazy {
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(context))
        val registry = platform.getAgentRegistry() as AgentRegistry
        // Reading lazyEventHelper.value builds the sync agent's helper now if it was not built
        // yet; the manager is given Dispatchers.IO, while the API below gets Dispatchers.Main.
        val manager = PlayerAccessManager(
            platform,
            GameAppContext.getInstance(context),
            registry.getAgent(UserAgent::class.java) as UserAgent,
            (registry.getAgent(UserSyncAgent::class.java) as UserSyncAgent).lazyEventHelper.value,
            ClEventRecorder(),
            Dispatchers.IO,
            SessionGateFactory(),
            NoOpSessionListener(),
        )
        NetflixAccessApi(manager, AppLogger(), NetflixAccessApi::class.java.simpleName, Dispatchers.Main)
    }

    val crashReportingApi: Lazy<Any> = lazy {
        // Building this API also installs its reporter with ErrorReporterProvider, so the install
        // happens on the first read, not at startup.
        CrashReportingClientImpl(CrashReporter(context).also { ErrorReporterProvider.install(it) })
    }

    val telemetryApi: Lazy<Any> = lazy {
        val appContext = GameAppContext.getInstance(context)
        val registry = NetflixPlatformProvider.getOrCreateNetflixPlatform(appContext).getAgentRegistry() as AgentRegistry
        // Both agents are required: a missing one makes !! throw NullPointerException, and the
        // value stays unbuilt so that the next read tries again.
        TelemetryClientImpl(
            InGameLogger(AppLogger(), ClEventRecorder(), registry.findAgent(CacheHandle::class.java)!!, appContext),
            AttributionTelemetryStore(registry.findAgent(SsoAgent::class.java)!!),
        )
    }
}
