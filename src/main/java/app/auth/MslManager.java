package app.auth;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.Log;

import app.net.DrmCallbacks;
import app.net.DrmDeviceAuthAgent;
import app.network.ActivityTracker;

/**
 * Holds the single DRM session manager instance.
 * 
 */
public abstract class MslManager {

    /**
     * Creates the DRM session manager and opens its session. Throws if a manager already exists.
     */
    public static synchronized void start(final ActivityTracker tracker, final DrmDeviceAuthAgent agent, final ErrorCallback callback, final DrmCallbacks drmCallbacks) throws UnsupportedSchemeException {
        if (instance != null)
            throw new IllegalStateException(alreadyStartedMsg);
        Log.debug(logTag, startingMsg);
        // Initialize DRM.
        instance = new WidevineSessionManager(tracker, agent, callback, drmCallbacks);
        Log.debug(stoppedMsg, startedMsg);
        // Open the session.
        instance.openSessionAndRequestKeys(false);
        Log.debug(logTag, completedMsg);
    }

    /**
     * Returns the current DRM manager. Calling methods <b>MUST</b> deal with null.
     */
    public static synchronized WidevineSessionManager getInstance() {
        return instance;
    }

    /**
     * Returns the current DRM manager. It throws an IllegalStateException if the type is not 1.
     */
    public static synchronized WidevineSessionManager getInstance(final int type) {
        if (type != 1)
            throw new IllegalStateException(invalidStateMsg);
        return instance;
    }

    /** DRM session manager instance. */
    public static WidevineSessionManager instance;

    static String stoppedMsg;
    static String startedMsg;
    static String alreadyStartedMsg;
    static String completedMsg;
    static String invalidStateMsg;
    static String startingMsg;
    static String logTag;

    public static void initStrings(boolean isEncode) {
        if(isEncode){
            initStrings(false);
        }
        startingMsg = WidevineDeviceInfo.decodeString("");
        alreadyStartedMsg = WidevineDeviceInfo.decodeString("");
        invalidStateMsg = WidevineDeviceInfo.decodeString("");
        startedMsg = WidevineDeviceInfo.decodeString("");
        completedMsg = WidevineDeviceInfo.decodeString("");
        stoppedMsg = WidevineDeviceInfo.decodeString("");
        logTag = WidevineDeviceInfo.decodeString("");
    }

    static {
        initStrings(false);
    }
}
