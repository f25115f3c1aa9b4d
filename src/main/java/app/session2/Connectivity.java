/*
 * Wraps a device session to answer two questions on demand: whether the session's Android context
 * reports a connection, and what auth data the current device ESN gives.
 */
package app.session2;

import com.netflix.mediaclient.util.ConnectionUtils;

/** Whether the device is online, and the device data as it stands now. */
public final class Connectivity {
    public final DeviceSession session;

    public Connectivity(DeviceSession session) {
        this.session = session;
    }

    public final boolean isOnline() {
        return ConnectionUtils.isConnected(session.getClientContext().getContext());
    }

    public final DeviceAuthData getState() {
        return session.getAuthData();
    }
}
