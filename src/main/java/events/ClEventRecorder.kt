/*
 * Passes each event straight to the client-logging Logger and returns its result.
 */
package events

import com.netflix.cl.Logger
import com.netflix.cl.model.event.Event

/** Logs events through the client-logging [Logger]. */
class ClEventRecorder : EventSink {
    override fun logEvent(event: Event): Long? = Logger.logEvent(event)
}
