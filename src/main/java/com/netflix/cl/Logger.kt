/*
 * Gathers events into the current envelope, each preceded by those current contexts the envelope
 * does not yet hold. Contexts may be added at any time, but events are taken only after start,
 * which also opens the first session. Sessions are events kept open by id until endSession logs
 * their end, and listeners hear of both.
 */
package com.netflix.cl

import com.netflix.cl.model.Exclusive
import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.Log
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.SessionListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The client-logging logger. Contexts describe the device and app state; events and sessions are logged
 * against the contexts current at the time. Everything logged goes into a [LoggingEnvelope], preceded by
 * the contexts it is the first to need; [flush] hands the envelope to the [EventSender] and starts a new one.
 *
 * Nothing is taken before [start].
 */
object Logger {

    /** The logger itself, for callers that read it the way Java callers do. */
    val INSTANCE: Logger
        get() = this

    private val contexts = mutableListOf<CLContext>()
    /**
     * Contexts already written to the open envelope; flush clears it so that the next envelope
     * writes them again.
     */
    private val contextsInEnvelope = HashSet<CLContext>()
    /**
     * Open sessions keyed by the id their start event got, in the order they were opened.
     */
    private val openSessions = LinkedHashMap<Long, Session>()
    private val sessionListeners = CopyOnWriteArrayList<SessionListener>()
    private var envelope = LoggingEnvelope()
    private var eventSender: EventSender? = null
    private var started = false

    /** True until the logger is started. */
    val isDisabled: Boolean
        @Synchronized get() = !started

    /** Starts the logger on the host's platform and opens the session that describes the log. */
    @Synchronized
    fun start(platform: Platform.PlatformImpl) {
        // The platform is replaced on every call, even when already started; only the first call
        // opens the session.
        Platform.setPlatform(platform)
        if (started) {
            return
        }
        // Set before startSession, since logEvent drops everything while disabled and the first
        // session would be lost.
        started = true
        startSession(Log())
    }

    /** Where flushed envelopes go; an envelope waits for the sender until there is one. */
    @Synchronized
    fun setEventSender(sender: EventSender?) {
        eventSender = sender
    }

    /** Adds a context; an exclusive context replaces the one of its class. Returns the context id. */
    @Synchronized
    fun addContext(context: CLContext?): Long? {
        if (context == null) {
            return null
        }
        if (context is Exclusive) {
            // Matches the exact class, so an instance of a subclass does not replace one of its
            // parent class.
            contexts.removeAll { it.javaClass == context.javaClass }
        }
        context.prepareForSending()
        contexts.add(context)
        return context.id
    }

    /** Removes the context with the given id, if it is current. */
    @Synchronized
    fun removeContext(contextId: Long): Boolean = contexts.removeAll { it.id == contextId }

    /** Removes the exclusive context of the given class, if one is current. */
    @Synchronized
    fun removeExclusiveContext(contextClass: Class<out CLContext>): Boolean =
        contexts.removeAll { it.javaClass == contextClass }

    /** Logs an event against the current contexts. Returns its id, or null while disabled. */
    @Synchronized
    fun logEvent(event: Event?): Long? {
        if (event == null || isDisabled) {
            return null
        }
        // Example: with contexts A and B current, the first event writes A, B and then the event;
        // after C is added, the next event writes only C before itself.
        val newContexts = contexts.filter { it !in contextsInEnvelope }
        envelope.addContexts(newContexts)
        contextsInEnvelope.addAll(newContexts)
        event.prepareForSending()
        envelope.addEvent(event)
        return event.id
    }

    /** Logs the session's start and keeps it open. Returns the session id, or null while disabled. */
    @Synchronized
    fun startSession(session: Session?): Long? {
        // logEvent returns an id only for a non-null session while enabled, so the !! below cannot
        // fail.
        val id = logEvent(session) ?: return null
        openSessions[id] = session!!
        sessionListeners.forEach { it.onStartSession(session) }
        return id
    }

    /** Ends the open session with the given id. Returns the id of the ending event, or null if no such session is open. */
    @Synchronized
    fun endSession(sessionId: Long?): Long? {
        // A null id, or an id with no open session, returns null without logging anything.
        val session = openSessions.remove(sessionId ?: return null) ?: return null
        val ended = SessionEnded(session)
        val id = logEvent(ended)
        sessionListeners.forEach { it.onEndSession(session, ended) }
        return id
    }

    /** Whether an exclusive session of the given type is open. */
    @Synchronized
    fun existExclusiveSession(type: String?): Boolean =
        openSessions.values.any { it is Exclusive && it.types.contains(type) }

    /**
     * Not synchronized: the copy-on-write list takes listeners from any thread and ignores one
     * already added, and the notify loops each see a snapshot.
     */
    fun addSessionListeners(listener: SessionListener?) {
        if (listener != null) {
            sessionListeners.addIfAbsent(listener)
        }
    }

    /** Hands the envelope to the sender when it holds events and there is a sender; later events go into a new envelope. */
    @Synchronized
    fun flush() {
        // Without a sender the envelope is kept and keeps growing; an empty one is not sent, and
        // its contexts stay marked as written.
        val sender = eventSender ?: return
        if (envelope.numberOfEvents == 0) {
            return
        }
        val full = envelope
        envelope = LoggingEnvelope()
        contextsInEnvelope.clear()
        sender.enqueue(full)
    }
}
