/*
 * Implements CrashReportingService for this app. Breadcrumbs go into a bounded deque guarded by
 * its own lock, attributes go into a concurrent map, and both are joined into the text of each
 * handled exception before it is logged as an ExceptionOccurred event. The config is rebuilt from
 * the package info and the device on every read. A change of playerId pushes a fresh config to
 * every registered listener.
 */
package crashreporting

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.util.ExtCLUtils
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.performance.crashreporting.CrashReportingClientImpl
import com.netflix.games.performance.crashreporting.CrashReportingService
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The game's crash reporter: keeps the last breadcrumbs and the attributes the game set, and
 * sends handled exceptions, with the breadcrumbs as their message, as client-logging errors.
 */
class CrashReporter(
    context: Context,
    private val projectId: String = context.packageName,
) : CrashReportingService {

    /**
     * Falls back to the given context when it has no application context.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Used as its own lock by breadcrumbs() and leaveBreadcrumb.
     */
    private val breadcrumbs = ArrayDeque<String>()
    private val attributes = ConcurrentHashMap<String, String>()
    /**
     * Iteration runs over a snapshot, so a listener registered during a notification does not
     * disturb it.
     */
    private val listeners = CopyOnWriteArrayList<ConfigChangeListener>()

    /** The player the reports go with; set when the player changes. */
    @Volatile
    var playerId: String? = null
        set(value) {
            // Setting the same id again returns before any listener hears of it.
            if (field == value) return
            field = value
            // Built once and shared by all the listeners of this change.
            val config = crashReporterConfig
            listeners.forEach { it.onConfigChanged(config) }
        }

    override val crashReporterConfig: CrashReporterConfig
        get() {
            // Package info is fetched anew on each read, so the version follows the installed
            // package.
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            return CrashReporterConfig(
                projectId = projectId,
                applicationId = appContext.packageName,
                applicationVersion = packageInfo.versionName,
                applicationBuildVersion = packageInfo.longVersionCode.toString(),
                deviceModel = Build.MODEL,
                deviceOSVersion = Build.VERSION.RELEASE,
                playerId = playerId,
                applicationIsInForeground = isInForeground(),
            )
        }

    /** The build's id: the package and its version code, which name the native symbols of a build. */
    override val symbolicationId: String
        get() = appContext.packageName + '-' +
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).longVersionCode

    /** The breadcrumbs kept, oldest first. */
    fun breadcrumbs(): List<String> = synchronized(breadcrumbs) { breadcrumbs.toList() }

    override fun leaveBreadcrumb(message: String) {
        synchronized(breadcrumbs) {
            // When 100 crumbs are held, the oldest is dropped before the new one goes in; the
            // 101st message removes the 1st.
            if (breadcrumbs.size == MAX_BREADCRUMBS) breadcrumbs.removeFirst()
            breadcrumbs.addLast(message)
        }
    }

    override fun addAttribute(key: String, value: String) {
        attributes[key] = value
    }

    override fun logHandledException(throwable: Throwable) {
        try {
            // Example: crumbs a and b with attribute k=v give a, b and k=v on three lines.
            // Attributes follow the map's iteration order, not the order they were added.
            val trail = (breadcrumbs() + attributes.map { it.key + '=' + it.value }).joinToString("\n")
            // A throwable without a message contributes an empty string, so the text starts with
            // the line break.
            val error = ExtCLUtils.toError(source, (throwable.message ?: "") + '\n' + trail, throwable)
            Logger.logEvent(ExceptionOccurred(false, error.toJSONObject().toString()))
        } catch (e: Exception) {
            // An exception while building or sending the event is only logged as a warning and is
            // not thrown to the caller.
            Log.warnWithArgs(source, source, e)
        }
    }

    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        listeners.add(listener)
    }

    /** Throws on the main thread, so the crash is not caught by the caller. */
    override fun forceCrash() {
        // The post returns at once, and the exception is thrown later from the main looper.
        Handler(Looper.getMainLooper()).post {
            throw RuntimeException(CrashReportingClientImpl.decodeString(""))
        }
    }

    private fun isInForeground(): Boolean {
        val state = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(state)
        // Lower importance values mean more important, so foreground and anything more important
        // count as in the foreground.
        return state.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    companion object {
        const val MAX_BREADCRUMBS = 100

        /**
         * Serves as both the event source and the warning's log tag.
         */
        val source: String = CrashReportingClientImpl.decodeString("")
    }
}
