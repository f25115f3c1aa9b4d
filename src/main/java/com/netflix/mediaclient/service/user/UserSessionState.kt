/*
 * A narrow read-only view of the session: its UserSyncAgent and whether discovery is disabled.
 */
package com.netflix.mediaclient.service.user

import app.user2.UserSyncAgent

/**
 * What the player-access flow reads of the session: the settings agent and whether discovery is off.
 */
interface UserSessionState {
    val syncAgent: UserSyncAgent

    val discoveryDisabled: Boolean
}
