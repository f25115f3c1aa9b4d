package app.net;

import app.network.StatusBase;

/**
 * Hears how a DRM session's key check ended.
 */
public interface DrmCallbacks {
    /** The session opened and its keys were requested. */
    void onFinished();

    /** The session failed with {@code status}; the failure was already reported. */
    void onError(StatusBase status);
}
