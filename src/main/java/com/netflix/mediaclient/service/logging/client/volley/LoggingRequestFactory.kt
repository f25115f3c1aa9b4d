/*
 * createRequest wraps the envelope in a LoggingEventsCLv2MslRequest and attaches the context, an
 * error handler and, when it can, the profile's credential registry.
 */
package com.netflix.mediaclient.service.logging.client.volley

import android.content.Context
import app.drm.session.AuthAgent
import app.drm.session.DrmSessionAgent
import app.upload.UploadListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/** Makes the upload request for one cached client-logging envelope, under the profile it was logged for. */
class LoggingRequestFactory(private val authAgent: AuthAgent?, private val userAgent: UserAgent?) {

    fun createRequest(
        context: Context,
        profileId: String?,
        entryId: String?,
        json: String,
        headers: Map<String, String>?,
        listener: UploadListener,
    ): NetflixDataRequest {
        val request = LoggingEventsCLv2MslRequest(entryId, json, headers, listener)
        request.context = context
        // This is null unless the auth agent is a DrmSessionAgent, so any other agent leaves the
        // request without an error handler.
        request.mslErrorHandler = authAgent as? DrmSessionAgent
        // With no profile id or no user agent, the registry is left unset.
        if (profileId != null && userAgent != null) {
            request.userCredentialRegistry = userAgent.getMSLUserCredentialRegistry(profileId)
        }
        return request
    }
}
