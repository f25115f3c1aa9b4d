/*
 * Base for an attempt gate that holds enabled and stopped flags, a start time taken at
 * construction and a list of retry conditions. tryStart asks shouldProceed and, on success, calls
 * the subclass's setStopped(true). Subclasses supply the attempt count and decide how stopping is
 * recorded. enable must be called first, since shouldProceed refuses while the gate is disabled.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import x1.RetryCondition;

import app.activity.ElapsedClock;

public abstract class RetryAttempt {
    static String defaultTag;
    static String emptyMessage;
    static String listenerCountMessage;
    static String notEnabledMessage;
    static String startedMessage;
    static String stoppedMessage;

    static {
        initMessages(false);
    }

    protected String tag = emptyMessage;
    protected long startTime = ElapsedClock.INSTANCE.now();
    protected AtomicBoolean stopped = new AtomicBoolean(false);
    protected AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Synchronized so addListener can be called from other threads; addListener drops null
     * listeners.
     */
    protected List<RetryCondition> listeners = Collections.synchronizedList(new ArrayList<>());

    public static void initMessages(boolean control) {
        if (control) {
            initMessages(false);
        }

        startedMessage = ElapsedTimeRetryPolicy.decodeString("");
        notEnabledMessage = ElapsedTimeRetryPolicy.decodeString("");
        emptyMessage = ElapsedTimeRetryPolicy.decodeString("");
        stoppedMessage = ElapsedTimeRetryPolicy.decodeString("");
        listenerCountMessage = ElapsedTimeRetryPolicy.decodeString("");
        defaultTag = ElapsedTimeRetryPolicy.decodeString("");
    }

    public void addListener(RetryCondition listener) {
        if (listener == null) {
            return;
        }

        this.listeners.add(listener);
    }

    public RetryAttempt() {
        this.tag = defaultTag;
    }

    /**
     * Returns true only when shouldProceed agreed, after recording the stop through the subclass.
     */
    public boolean tryStart() {
        if (shouldProceed()) {
            setStopped(true);
            return true;
        }

        return false;
    }

    public abstract int getAttemptCount();

    public boolean isStopped() {
        return stopped.get();
    }

    public abstract void setStopped(boolean stopped);

    /**
     * Checks in order. A disabled gate returns false, then a stopped one does. With listeners, the
     * first that returns true for the current count and startTime gives true, and none doing so
     * gives false. With no listeners the result is true.
     */
    public boolean shouldProceed() {
        if (!this.enabled.get()) {
            Log.warn(this.tag, notEnabledMessage);
            return false;
        }

        if (this.stopped.get()) {
            Log.debug(this.tag, stoppedMessage);
            return false;
        }
        if (this.listeners.size() > 0) {
            Log.debug(this.tag, new StringBuilder(listenerCountMessage).append(this.listeners.size()).toString());
            for (RetryCondition listener : this.listeners) {
                if (listener.shouldRetry(getAttemptCount(), this.startTime)) return true;
            }
            return false;
        }
        Log.debug(this.tag, startedMessage);
        return true;
    }

    public void enable() {
        this.enabled.set(true);
    }
}
