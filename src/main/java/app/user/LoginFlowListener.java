/*
 * A single callback, given the Status that the start's workflow ended with.
 */
package app.user;

import com.netflix.mediaclient.android.app.Status;

/** Hears how a {@link UserWorkflow} of the user agent's start ended. */
public interface LoginFlowListener {
    void initCompleted(Status status);
}
