package com.netflix.cl.model;

/**
 * Marks a context or session of which only one instance of a class is current at a time:
 * adding another replaces the one before.
 */
public interface Exclusive {
}
