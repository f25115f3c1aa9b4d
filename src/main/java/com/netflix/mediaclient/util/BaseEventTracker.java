/*
 * Tracks one pending event and an int value on top of RetryAttempt. begin stores both and, when
 * shouldProceed allows, stops at once through setStopped. setStopped hands the outcome to the
 * subclass's onStop, resets startTime and clears the value. getEvent hands the event out once and
 * clears it, so a second call returns null until the next begin. begin and getEvent are
 * synchronized, and begin calls setStopped while holding that lock.
 */
package com.netflix.mediaclient.util;

import android.os.SystemClock;

import com.netflix.cl.model.event.Event;
import com.netflix.mediaclient.Log;

import app.retry.EventProvider;
import app.retry.RetryAttempt;

public abstract class BaseEventTracker extends RetryAttempt implements EventProvider
{
    static String startLogMessage;
    static String stopLogMessage;
    static String stopWarningMessage;
    private Event pendingEvent;
    private int pendingValue;
    
    static {
        initLogStrings(false);
    }
    
    /**
     * The event and value are stored whether or not shouldProceed allows the stop; only the stop
     * and the true result depend on it.
     */
    public synchronized boolean begin(final Event pendingEvent, final int pendingValue) {
        this.pendingValue = pendingValue;
        this.pendingEvent = pendingEvent;
        Log.debugFormat(this.tag, BaseEventTracker.startLogMessage, new Object[] { pendingValue });
        if (this.shouldProceed()) {
            this.setStopped(true);
            return true;
        }
        return false;
    }
    
    public abstract void onStop(final boolean p0);
    
    @Override
    public void setStopped(final boolean b) {
        if (!this.enabled.get()) {
            Log.warn(this.tag, BaseEventTracker.stopWarningMessage);
            return;
        }
        Log.debugFormat(this.tag, BaseEventTracker.stopLogMessage, new Object[] { this.pendingValue, b });
        this.onStop(b);
        this.startTime = SystemClock.elapsedRealtime();
        this.pendingValue = 0;
    }
    
    @Override
    public synchronized Event getEvent() {
        final Event pendingEvent = this.pendingEvent;
        this.pendingEvent = null;
        return pendingEvent;
    }
    
    /**
     * Reports the value from the latest begin, or 0 once a stop has reset it.
     */
    @Override
    public int getAttemptCount() {
        return this.pendingValue;
    }
    
    public static void initLogStrings(final boolean b) {
        if (b) {
            initLogStrings(false);
        }
        BaseEventTracker.startLogMessage = PrefsCommitTask.decodeString("");
        BaseEventTracker.stopWarningMessage = PrefsCommitTask.decodeString("");
        BaseEventTracker.stopLogMessage = PrefsCommitTask.decodeString("");
    }
}
