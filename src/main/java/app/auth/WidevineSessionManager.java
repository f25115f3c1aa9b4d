/*
 * Concrete DrmSessionManager that adds no behaviour; its constructor only takes the tracker first
 * and passes all four arguments to the superclass in its order.
 */
package app.auth;

import android.media.UnsupportedSchemeException;

import app.net.DrmCallbacks;
import app.net.DrmDeviceAuthAgent;
import app.network.ActivityTracker;

/**
 * Manages one DRM session.
 */
public final class WidevineSessionManager extends DrmSessionManager {


    public WidevineSessionManager(ActivityTracker handlerThread,
                                  DrmDeviceAuthAgent drm, ErrorCallback callback, DrmCallbacks play)
            throws UnsupportedSchemeException {
        super(drm, play, callback, handlerThread);
    }

}
