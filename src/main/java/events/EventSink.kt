package events

import com.netflix.cl.model.event.Event

/** Where client-logging events are handed to be logged. */
interface EventSink {
    /** Logs [event]; returns its id, or null when it was not taken. */
    fun logEvent(event: Event): Long?
}
