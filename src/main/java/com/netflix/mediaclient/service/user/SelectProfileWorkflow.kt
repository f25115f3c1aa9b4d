/*
 * Switches the session to one of the account's profiles and reports the outcome through the
 * callback, with no localized message. The GUID is saved as the token before the profile is
 * selected in NORMAL mode.
 */
package com.netflix.mediaclient.service.user

import app.clientlog.LoggingAgent
import app.drm.session.DrmSessionAgent
import app.network.StatusConstants

/**
 * Makes the profile the player picked the current one, and tells [callback] how it went.
 */
open class SelectProfileWorkflow(
    protected val userAgent: UserAgentImpl,
    protected val profileAgent: DrmSessionAgent,
    protected val loggingAgent: LoggingAgent,
) {
    open fun selectProfile(profileId: String?, displayName: String?, callback: UserAgentCallback?) {
        val session = userAgent.userSession
        // A null id, a session without profiles, or an id that matches none of them all end with
        // UNKNOWN and change nothing.
        if (profileId == null || session.profiles?.any { it.profileGuid == profileId } != true) {
            callback?.onProfileChangeComplete(StatusConstants.UNKNOWN, profileId, displayName, null)
            return
        }
        session.userDataStore.setToken(profileId)
        session.selectProfile(profileId, ProfileSwitchMode.NORMAL)
        callback?.onProfileChangeComplete(StatusConstants.OK, profileId, displayName, null)
    }
}
