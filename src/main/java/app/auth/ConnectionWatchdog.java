/*
 * Keeps a one-minute delayed RetryTask posted on a main-looper Handler while the tracker reports
 * no started activity. The constructor registers with the tracker and posts the first check.
 * onHidden reposts the check. onShown clears the checking flag, drops the pending task and
 * releases the DRM manager held by MslManager. The checking flag and pendingCheck are shared with
 * RetryTask, which clears them when it finds a started activity.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ArgumentChecks;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.network.AbstractTaskListener;
import app.network.ActivityRegistry;
import app.network.ActivityTracker;

/**
 * Schedules a delayed check that retries the DRM session while no activity is started.
 */
public final class ConnectionWatchdog extends AbstractTaskListener {

    public final ArrayList listeners;
    public FieldAdapterM state;
    public final Handler handler;
    public final AtomicBoolean checking;
    public Runnable pendingCheck;
    public final ActivityRegistry connectivity;


   @Override
   public final void onHidden(ActivityRegistry activityRegistry) {
        Log.debug(logTag, connectedMsg);
        // Locking on checking keeps the create, remove and repost of pendingCheck together. When a
        // check is already flagged, the earlier post of the same Runnable is removed first, so a
        // repeated call replaces the queued post instead of adding a second.
        synchronized (checking) {
            if (pendingCheck == null)
                pendingCheck = new RetryTask(this, null);
            if (checking.get()) {
                Log.warn(logTag, alreadyScheduledMsg);
                handler.removeCallbacks(pendingCheck);
            } else {
                checking.set(true);
            }
            if (Log.enabled)
                Log.debugFormat(logTag, scheduledMsg, 60);
            handler.postDelayed(pendingCheck, 60000);
        }
    }

    @Override
    public final void onShown(ActivityRegistry activityRegistry) {
        Log.debug(logTag, disconnectedMsg);
        checking.set(false);
        if (pendingCheck != null)
            handler.removeCallbacks(pendingCheck);
        // A RestoreKeyFailedException from release is swallowed, so onShown does not fail because
        // of it.
        try {
            final DrmSessionManager manager;
            // Static synchronized methods of MslManager lock its class object, so this read of
            // instance is ordered with start and getInstance.
            synchronized (MslManager.class) {
                manager = MslManager.instance;
            }
            manager.release();
        } catch (RestoreKeyFailedException e) {
            // The failure is ignored.
        }
    }


    public ConnectionWatchdog(final ActivityTracker tracker) {
        this.listeners = new ArrayList();
        this.state = FieldAdapterM.IDLE;
        this.handler = new Handler(Looper.getMainLooper());
        this.checking = new AtomicBoolean(false);
        ArgumentChecks.checkNotNull(tracker, handlerTag);
        this.connectivity = tracker;
        tracker.addListener(this);
        this.scheduleCheck();
    }

    /**
     * Returns early while an activity is started. Otherwise it replaces pendingCheck with a new
     * RetryTask and posts it after 60000 ms without setting the checking flag.
     */
    public final void scheduleCheck() {
        if (((ActivityTracker) this.connectivity).hasStartedActivities()) {
            return;
        }
        if(Log.enabled)
        Log.debugFormat(logTag, scheduleMsg, 60);
        pendingCheck = new RetryTask(this, null);
        handler.postDelayed(pendingCheck, 60000);
    }

    static String logTag;
    static String disconnectedMsg;
    static String scheduleMsg;
    static String connectedMsg;
    static String handlerTag;
    static String alreadyScheduledMsg;
    static String scheduledMsg;

    /**
     * Passing true runs the false call first and then assigns the same fields again, so both
     * arguments leave the same values. The static block runs this once at class load.
     */
    public static void initStrings(boolean isEncode) {
        if (isEncode) {
            initStrings(false);
        }
        logTag = WidevineDeviceInfo.decodeString("");
        disconnectedMsg = WidevineDeviceInfo.decodeString("");
        scheduleMsg = WidevineDeviceInfo.decodeString("");
        connectedMsg = WidevineDeviceInfo.decodeString("");
        handlerTag = WidevineDeviceInfo.decodeString("");
        alreadyScheduledMsg = WidevineDeviceInfo.decodeString("");
        scheduledMsg = WidevineDeviceInfo.decodeString("");
    }

    static {
        initStrings(false);
    }
}
