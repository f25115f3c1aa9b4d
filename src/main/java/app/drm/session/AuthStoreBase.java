/*
 * Holds the agent passed in, in a final field that never changes afterwards.
 */
package app.drm.session;

import agent.ProfileAgent;

/** The agent through which the message layer reaches the network (its request queue and settings). */
public final class AuthStoreBase {
    public final ProfileAgent agent;

    public AuthStoreBase(final ProfileAgent agent) {
        this.agent = agent;
    }
}
