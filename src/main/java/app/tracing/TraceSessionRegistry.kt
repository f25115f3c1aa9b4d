/*
 * Holds the live trace recorders under generated session keys and reports each recorder once its
 * GraphQL operation ends. createSessionKey registers a recorder and returns the key for callers to
 * pass on. ApolloTraceListener and TraceHttpInterceptor look recorders up through sessions while
 * the call runs. endTrace then builds the report, logs it through Logger, and removes the
 * recorder.
 */
package app.tracing

import app.background.PerformanceTraceRecorder
import app.logging.BaseLauncher
import com.netflix.cl.Logger
import com.netflix.cl.model.NetflixTraceEventTypeDataAccess
import com.netflix.cl.model.NetflixTraceStatus
import com.netflix.cl.model.NetlixAppState
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadLocalRandom

class TraceSessionRegistry {
    val sessions = ConcurrentHashMap<String, PerformanceTraceRecorder>()

    fun createSessionKey(recorder: PerformanceTraceRecorder): String {
        val microseconds = String.format(
            Locale.US,
            StringDecoder.decode(""),
            System.currentTimeMillis() / 1000 and 0xffffffffL
        )
        val rnd = String.format(
            Locale.US,
            StringDecoder.decode(""),
            ThreadLocalRandom.current().nextInt(),
        )
        val id = String.format(Locale.US, StringDecoder.decode(""), ThreadLocalRandom.current().nextLong())
        val key = "$microseconds$rnd$id"
        // Storing under a key that already exists replaces that entry's recorder.
        sessions[key] = recorder
        return key
    }

    fun endTrace(
        sessionKey: String?,
        operationName: String,
        hasErrors: Boolean,
        hasNoData: Boolean,
        errorMessage: String?
    ) {
        // A null key ends no trace.
        sessionKey ?: return
        val recorder = sessions[sessionKey]
        // The reported flag keeps a recorder that is already reported from being reported again.
        if (recorder != null && !recorder.reported.get()) {
            // Errors with no data give fail, errors with data give partialFail, and neither gives
            // success.
            val status = if (hasNoData) NetflixTraceStatus.fail else if (hasErrors && !hasNoData) NetflixTraceStatus.partialFail else NetflixTraceStatus.success
            val platform = NetflixPlatformProvider.getNetflixPlatform()
            PerformanceTraceRecorder.recordDataAccess(
                recorder,
                operationName,
                NetflixTraceEventTypeDataAccess.graphql,
                recorder.numericFields.value[StringDecoder.decode("") + operationName],
                status,
                if (platform?.agentProvider?.activityTracker?.hasStartedActivities() == true) NetlixAppState.foreground else NetlixAppState.background,
                errorMessage,
                false
            )
            Logger.INSTANCE.logEvent(recorder.buildReport(DataPerformanceTraceFactory(sessionKey)))
            // Removes by value, so every key that maps to this recorder is dropped after its
            // report is logged.
            sessions.values.remove(recorder)
        }
    }

    companion object : BaseLauncher(StringDecoder.decode("")) {
        const val defaultId = 0
    }
}
