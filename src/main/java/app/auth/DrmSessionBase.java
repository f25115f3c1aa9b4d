package app.auth;

import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import app.net.DrmCallbacks;
import app.net.DrmDeviceAuthAgent;
import app.network.ActivityTracker;
import drm.MediaDrmWrapper;

import com.netflix.mediaclient.util.ClientIdentity;

/**
 * What a DRM session works with: the device's {@link MediaDrm}, where failures are reported and who hears the
 * outcome.
 */
public abstract class DrmSessionBase {
    public static final String TAG = WidevineDeviceInfo.decodeString("");
    public static final byte[] EMPTY_RESULT = Constants.EMPTY_BYTES;

    /** The agent the session works for. */
    public final DrmDeviceAuthAgent agent;
    /** Hears how the session's key check ended. */
    public final DrmCallbacks listener;
    /** Where failures are reported. */
    public final ErrorCallback callback;
    public final ActivityTracker tracker;
    /** The session's MediaDrm. */
    public final MediaDrmWrapper errorCallback;

    public DrmSessionBase(DrmDeviceAuthAgent agent, DrmCallbacks listener, ErrorCallback callback,
                          ActivityTracker tracker) throws UnsupportedSchemeException {
        this.agent = agent;
        this.listener = listener;
        this.callback = callback;
        this.tracker = tracker;
        this.errorCallback = new MediaDrmWrapper(ClientIdentity.WIDEVINE_UUID);
    }

    /** Whether the MediaDrm failed in a way that a fresh try can get past (its state was lost or reset). */
    public boolean isRetryable(Throwable t) {
        if (t instanceof MediaDrm.MediaDrmStateException) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 23 && t instanceof MediaDrmResetException;
    }
}
