package activity

import android.content.Context
import app.util.AppLogger
import app.util.NullLogger
import com.netflix.cl.Logger
import com.netflix.games.messaging.internal.DeepLinksClientImpl
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import crash.ErrorReporterProvider
import crashreporting.CrashReporter
import deeplink.DeepLinkHandler
import java.util.concurrent.atomic.AtomicBoolean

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

    // zenvadex/ZenvaDexBlobStore
    val blobStoreApi: Lazy<Any> = lazy { notJoined() }

    // achievements/AchievementsClient
    val achievementsApi: Lazy<Any> = lazy { notJoined() }

    // leaderboards/internal/LeaderboardsClientImpl
    val leaderboardsApi: Lazy<Any> = lazy { notJoined() }

    // stats
    val statsApi: Lazy<Any> = lazy { notJoined() }

    val deepLinksApi: Lazy<Any> = lazy {
        DeepLinksClientImpl(DeepLinkHandler(Logger, NullLogger(), DeepLinksClientImpl.TAG), AppLogger())
    }

    // messaging/internal/NotificationsClientImpl
    val notificationsApi: Lazy<Any> = lazy { notJoined() }

    // logout/NetflixAccessApi
    val accessApi: Lazy<Any> = lazy { notJoined() }

    val crashReportingApi: Lazy<Any> = lazy {
        CrashReportingClientImpl(CrashReporter(context).also { ErrorReporterProvider.install(it) })
    }

    // performance/telemetry/TelemetryClientImpl
    val telemetryApi: Lazy<Any> = lazy { notJoined() }

    private fun notJoined(): Any = throw UnsupportedOperationException()
}
