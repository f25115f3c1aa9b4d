/*
 * Tests the client-event logger, a process-wide singleton, through an event sender that keeps
 * every envelope the logger flushes. Each test logs something, calls flush, and inspects what the
 * flush handed to the sender. A flush with pending events delivers them as a single envelope.
 */
package com.netflix.cl

import app.clientlog.ClientPlatform
import app.clientlog.CrashHandler
import com.netflix.cl.model.AppView
import com.netflix.cl.model.context.Esn
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.ExceptionOccurred
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.util.NavigationLevelCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    /** Keeps what the logger flushes, as the cached sender does before it caches and uploads. */
    private class CapturingSender : EventSender {
        val envelopes = mutableListOf<LoggingEnvelope>()
        override fun enqueue(loggingEnvelope: LoggingEnvelope) {
            envelopes.add(loggingEnvelope)
        }
    }

    /**
     * Replaced before every test, so envelopes never carry over from one test to the next.
     */
    private lateinit var sender: CapturingSender

    @Before
    fun startLogger() {
        Logger.start(ClientPlatform())
        // events of an earlier test go out first, to a sender of their own
        Logger.setEventSender(CapturingSender())
        Logger.flush()
        sender = CapturingSender()
        Logger.setEventSender(sender)
    }

    @Test
    fun loggedEventFollowsItsContextInTheEnvelope() {
        Logger.addContext(Esn("esn-1"))
        // A non-null result is expected from logEvent while the logger is started.
        assertNotNull(Logger.logEvent(ExceptionOccurred(false, "boom")))
        Logger.flush()

        val envelope = sender.envelopes.single()
        // The context added before the event is not counted; only the exception event is.
        assertEquals(1, envelope.numberOfEvents)
        val payload = envelope.toJSONObject().toString()
        // the payload carries the context and the event that came after it
        assertTrue(payload.indexOf("esn-1") in 0 until payload.indexOf("boom"))
    }

    @Test
    fun sessionIsTrackedUntilItEndsAndEndsOnce() {
        // Registers the collector's listener, so that starting a session sets the current
        // navigation level.
        NavigationLevelCollector.initListener()
        val level = NavigationLevel(AppView.ngdpUi, null)
        val id = Logger.startSession(level)
        assertNotNull(id)
        assertSame(level, NavigationLevelCollector.getCurrentNavigationLevel())

        assertNotNull(Logger.endSession(id))
        assertNull(NavigationLevelCollector.getCurrentNavigationLevel())
        // Ending the same id a second time yields null, so a session ends only once.
        assertNull(Logger.endSession(id))

        Logger.flush()
        // Session start and session end are the two events, delivered in one envelope.
        assertEquals(2, sender.envelopes.single().numberOfEvents)
    }

    @Test
    fun handledExceptionIsLoggedAndNothingElseIsSent() {
        // Flushing with nothing logged sends no envelope at all.
        Logger.flush()
        assertTrue(sender.envelopes.isEmpty())

        // A handled exception that has a cause still counts as a single logged event.
        CrashHandler.reportException(IllegalStateException("handled", RuntimeException("cause")))
        Logger.flush()
        assertEquals(1, sender.envelopes.single().numberOfEvents)
    }
}
