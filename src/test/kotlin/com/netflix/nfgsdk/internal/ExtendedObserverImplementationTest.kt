/*
 * Starts the client logger with an EventSender that sums the event counts of the envelopes it
 * receives. Tampering callbacks are then fed to ExtendedObserverImplementation and the events
 * logged by each call are counted. A kind is reported when its detected state changes, each kind
 * keeps its own state, and a null callback logs nothing.
 */
package com.netflix.nfgsdk.internal

import app.clientlog.ClientPlatform
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.RootingData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtendedObserverImplementationTest {

    @Test
    fun reportsATamperingKindOnlyWhenItsFlagChanges() {
        Logger.start(ClientPlatform())
        var sent = 0
        Logger.setEventSender(object : EventSender {
            override fun enqueue(loggingEnvelope: LoggingEnvelope) {
                sent += loggingEnvelope.numberOfEvents
            }
        })
        // One flush before the checks sends whatever was already queued, so the first count covers
        // only the observer's events.
        Logger.flush()
        val observer = ExtendedObserverImplementation()
        // Zeroes the counter, runs the callback, then flushes so the queued events reach enqueue.
        // The result is the number of events that one call logged.
        fun reported(block: () -> Unit): Int {
            sent = 0
            block()
            Logger.flush()
            return sent
        }

        assertEquals(1, reported { observer.handleCallback(DebuggerData(true)) })
        assertEquals(0, reported { observer.handleCallback(DebuggerData(true)) })
        assertEquals(1, reported { observer.handleCallback(DebuggerData(false)) })
        // each kind keeps its own flag; rooting counts above a probability of 50
        assertEquals(1, reported { observer.handleCallback(RootingData(false, 10)) })
        // A probability of 50 is not above the threshold, so the rooting state stays off as it was
        // after 10 and nothing is sent; 51 turns it on and one event goes out.
        assertEquals(0, reported { observer.handleCallback(RootingData(false, 50)) })
        assertEquals(1, reported { observer.handleCallback(RootingData(false, 51)) })
        assertEquals(0, reported { observer.handleCallback(null) })
    }
}
