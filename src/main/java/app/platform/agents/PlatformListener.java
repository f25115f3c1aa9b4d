/*
 * Implemented by callers that wait on the platform start; one of the two methods reports how it
 * ended.
 */
package app.platform.agents;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Hears how the platform start ended: the user agent once every agent is ready, or the failure status.
 */
public interface PlatformListener {
    void onStatus(Status status);

    void onUserAgent(UserAgent userAgent);
}
