/*
 * Checks that the crash-reporting API obtained from EntriesMapper sends a handled exception
 * through client logging. Logger is started and its event sender replaced by one that keeps every
 * envelope in memory, so flush hands the queued events straight to the test. A breadcrumb is left
 * first and the exception logged after it, and the envelopes are searched as JSON text for the
 * exception's string form.
 */
package activity

import app.clientlog.ClientPlatform
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.games.performance.crashreporting.CrashReportingApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EntriesMapperTest {

    @Test
    fun crashReportingApiFromTheGraphLogsAHandledException() {
        Logger.start(ClientPlatform())
        val envelopes = mutableListOf<LoggingEnvelope>()
        Logger.setEventSender(object : EventSender {
            override fun enqueue(loggingEnvelope: LoggingEnvelope) {
                envelopes.add(loggingEnvelope)
            }
        })

        val api = EntriesMapper(RuntimeEnvironment.getApplication()).crashReportingApi.value as CrashReportingApi
        api.leaveBreadcrumb("opened level 3")
        api.logHandledException(IllegalStateException("save failed"))
        // Until the flush, events may still be queued, and the list could be empty.
        Logger.flush()

        // the error's fields all have blanked names, so its JSON keeps one of them: the exception's trace
        val payload = envelopes.joinToString { it.toJSONObject().toString() }
        // The payload is passed as the assertion message, so a failure prints what was logged.
        assertTrue(payload, payload.contains("IllegalStateException: save failed"))
    }
}
