/*
 * A retry condition that asks its EventProvider for an event and logs a fixed message when there
 * is none. Both outcomes return false, so this condition never makes RetryAttempt.shouldProceed
 * succeed on its own.
 */
package app.retry;

import com.netflix.cl.model.event.Event;
import com.netflix.mediaclient.Log;

import x1.RetryCondition;

public final class GuardedRetryPolicy implements RetryCondition {
    static String logMessage;
    static String logTag;

    static {
        initLogStrings(false);
    }

    public final EventProvider source;
    public final RetryContext context;

    public GuardedRetryPolicy(EventProvider source, DefaultRetryContext context) {
        this.source = source;
        this.context = context;
    }

    public static void initLogStrings(boolean control) {
        if (control) {
            initLogStrings(false);
        }

        logTag = ElapsedTimeRetryPolicy.decodeString("");
        logMessage = ElapsedTimeRetryPolicy.decodeString("");
    }

    @Override
    public final boolean shouldRetry(int jobId, long elapsedTime) {
        Event event = this.source.getEvent();
        if (event == null) {
            Log.debug(logTag, logMessage);
            return false;
        }

        return false;
    }
}
