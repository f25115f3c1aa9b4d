package com.netflix.cl.model.envelope;

/**
 * A change to the contexts of an envelope, recorded so that a reader can undo it.
 */
public interface Operation {
}
