/*
 * The flags are volatile, so a value written by one thread is seen by readers on other threads
 * without locking.
 */
package com.netflix.mediaclient.service.user

import app.user2.UserSyncAgent

/**
 * The session state [UserSyncAgent] keeps; its flags are set as the session changes.
 */
class MutableUserSessionState(override val syncAgent: UserSyncAgent) : UserSessionState {
    /** Set once a sign-out shared with the other games was seen. */
    @Volatile
    var sharedLogout: Boolean = false

    @Volatile
    override var discoveryDisabled: Boolean = false
}
