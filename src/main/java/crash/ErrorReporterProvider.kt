/*
 * Provides a process-wide holder for the crash reporter, whose logger routes each handled
 * exception to the installed service, or to the log when none is installed.
 */
package crash

import com.netflix.games.performance.crashreporting.CrashReportingService
import com.netflix.mediaclient.Log
import crashreporting.CrashReporter

/**
 * The crash reporter the platform's agents hand handled exceptions to. Until one is installed, a handled
 * exception only goes to the log.
 */
object ErrorReporterProvider {
    /** Takes handled exceptions. */
    fun interface HandledExceptionLogger {
        fun logHandledException(throwable: Throwable)
    }

    @Volatile
    private var service: CrashReportingService? = null

    /**
     * Reads service once into a local, so an install running at the same time cannot change the
     * reporter between the null check and its use.
     */
    private val logger = HandledExceptionLogger { throwable ->
        val reporter = service
        if (reporter != null) {
            reporter.logHandledException(throwable)
        } else {
            Log.errorWithThrowable(ErrorReporterProvider::class.java.simpleName, throwable.message, throwable)
        }
    }

    /** Installs the crash reporter; null removes it. */
    @JvmStatic
    fun install(crashReportingService: CrashReportingService?) {
        // Takes effect for the next handled exception, because the logger reads the field anew on
        // each call.
        service = crashReportingService
    }

    @JvmStatic
    fun log(): HandledExceptionLogger = logger

    /**
     * Returns the object itself, for Java callers.
     */
    @JvmStatic
    fun get(): ErrorReporterProvider = this

    /** Tags the installed crash reporter's reports with the signed-in player. */
    fun setPlayerId(playerId: String?) {
        (service as? CrashReporter)?.playerId = playerId
    }
}
