/*
 * exchangeForProfiles is the shared round trip. The JSON payload is sent as UTF-8 bytes, and the
 * reply is read back as UTF-8 JSON. Its profile array is decoded, set on the user session and
 * persisted. deliver lets callers choose between posting a callback to a handler and running it on
 * the current thread.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import app.drm.session.DrmSessionAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import org.json.JSONObject

/**
 * The sign-in exchange the login and single sign-on workflows share: [payload] goes to the service over
 * the message-security session of [profileAgent], and the account's profiles come back; they are kept
 * in the session of [userAgent] and in the preferences. Null if the answer held no profiles.
 */
internal fun exchangeForProfiles(
    userAgent: UserAgentImpl,
    profileAgent: DrmSessionAgent,
    payload: JSONObject,
): MutableList<UserProfile>? {
    val response = profileAgent.sendRequest(
        StringDecoder.decodeString(""),
        payload.toString().toByteArray(Charsets.UTF_8),
        false
    ) ?: return null
    val answer = JSONObject(String(response, Charsets.UTF_8))
    val profiles = ProfileListCodec.decode(answer.optJSONArray(StringDecoder.decodeString(""))?.toString())
    // An absent array and an empty one both return null with nothing stored, so the session keeps
    // its earlier profiles.
    if (profiles.isNullOrEmpty()) return null
    val session = userAgent.userSession
    session.profiles = profiles
    ProfileListCodec.persist(session.appContext, profiles)
    return profiles
}

/** Runs [block] on [handler]'s thread when [post], else at once. */
internal fun deliver(handler: Handler, post: Boolean, block: () -> Unit) {
    if (post) handler.post(block) else block()
}
