/*
 * One AtomicLong starting at 0 issues the ids, so the first id is 1 and concurrent callers get
 * distinct ones.
 */
package com.netflix.cl.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for contexts and events, unique within the process.
 */
public class CLUtils {

    private static final AtomicLong lastContextId = new AtomicLong(0L);

    public static long createContextId() {
        return lastContextId.incrementAndGet();
    }
}
