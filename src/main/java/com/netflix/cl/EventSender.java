/*
 * Receives flushed envelopes; enqueue runs while the logger holds its lock, delaying every other
 * logging call.
 */
package com.netflix.cl;

import com.netflix.cl.model.envelope.LoggingEnvelope;

/**
 * Takes the envelopes that the {@link Logger} flushes and sends them on (the host caches and uploads them).
 */
public interface EventSender {
    void enqueue(LoggingEnvelope loggingEnvelope);
}
