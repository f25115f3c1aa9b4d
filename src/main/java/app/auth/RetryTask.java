/*
 * Runs on the watchdog's Handler. If the tracker now reports a started activity, it clears the
 * watchdog's checking flag and removes its pending posts; otherwise it calls retry on the DRM
 * manager held by MslManager. It never reposts itself, so each post fires once.
 */
package app.auth;

import com.netflix.mediaclient.Log;

import app.network.ActivityTracker;

/**
 * Stops the pending check when an activity is started, otherwise retries the DRM session.
 */
class RetryTask implements Runnable {

    /**
     * Reached only through the public constructor, whose BaseMarker argument is ignored and may be
     * null.
     */
    private RetryTask(ConnectionWatchdog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(Log.enabled)
        Log.debugFormat(logTag, checkingMsg, !((ActivityTracker) this.owner.connectivity).hasStartedActivities());
        // The tracker is queried again here rather than reusing the logged value, so the branch
        // follows the current state.
        if (((ActivityTracker) owner.connectivity).hasStartedActivities()) {
            Log.debug(logTag, retryMsg);
            owner.checking.set(false);
            if (owner.pendingCheck != null)
                owner.handler.removeCallbacks(owner.pendingCheck);
        } else {
            Log.debug(logTag, offlineMsg);
            final DrmSessionManager manager;
            synchronized (MslManager.class) {
                manager = MslManager.instance;
            }
            manager.retry();
        }
    }

    final ConnectionWatchdog owner;
    static String logTag;
    static String checkingMsg;
    static String offlineMsg;
    static String retryMsg;

    public RetryTask(ConnectionWatchdog owner, BaseMarker marker) {
        this(owner);
    }

    public static void initStrings(boolean isEncode) {
        if (isEncode) {
            initStrings(false);
        }
        logTag = WidevineDeviceInfo.decodeString("");
        checkingMsg = WidevineDeviceInfo.decodeString("");
        offlineMsg = WidevineDeviceInfo.decodeString("");
        retryMsg = WidevineDeviceInfo.decodeString("");
    }

    static {
        initStrings(false);
    }
}
