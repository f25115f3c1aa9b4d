/*
 * Converts the account's profile list between UserProfile objects and the JSON array text kept in
 * the preferences, reads the saved profile GUID, and tells whether a profile still needs a handle.
 * persist writes the text that RefreshAccountWorkflow later turns back into profiles through
 * decode, and the three handle checks all give the same answer as isIncomplete.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import app.profile.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.PrefsStore
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads and writes the account's profiles as they are kept in the preferences (a JSON array of the
 * profiles' JSON forms), and the saved profile's GUID.
 */
object ProfileListCodec {

    /** The GUID of the profile saved at the last session, or "" if none was. */
    @JvmStatic
    fun readStoredState(context: Context): String =
        PrefsStore.getString2(context, UserCredentialStore.tokenPrefKey, "") ?: ""

    /** The profiles in [raw], or null if it is blank or not a JSON array of profiles. */
    @JvmStatic
    fun decode(raw: String?): MutableList<UserProfile>? {
        // Null, empty or whitespace-only text gives null rather than an empty list, while the text
        // [] gives an empty list.
        if (raw.isNullOrBlank()) return null
        return try {
            val array = JSONArray(raw)
            // Profiles keep the array's order. An element that is not an object throws
            // JSONException, so one bad element makes the whole result null.
            MutableList<UserProfile>(array.length()) { UserProfileImpl(array.getJSONObject(it)) }
        } catch (e: JSONException) {
            null
        }
    }

    /** Keeps [profiles] in the preferences. */
    @JvmStatic
    fun persist(context: Context, profiles: List<UserProfile>) {
        val array = JSONArray()
        // Each profile's toString must be JSON object text, because a JSONException here is not
        // caught and ends persist.
        profiles.forEach { array.put(JSONObject(it.toString())) }
        PrefsStore.putString(context, StringDecoder.decodeString(""), array.toString())
    }

    /** Whether [profile] still lacks a handle its configuration requires. */
    @JvmStatic
    fun isIncomplete(profile: UserProfile?): Boolean =
        profile != null && profile.handleConfiguration?.isHandleRequired == true && profile.fullHandle.isNullOrBlank()

    /**
     * Example: handle required and fullHandle "  " gives true, the same as isIncomplete.
     */
    @JvmStatic
    fun needsHandleCreation(profile: UserProfile): Boolean = isIncomplete(profile)

    @JvmStatic
    fun requiresHandleCreation(profile: UserProfile): Boolean = isIncomplete(profile)
}
