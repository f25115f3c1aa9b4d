/*
 * Builds a user profile from either a MediaItem model or a JSON object, and writes it back out as
 * JSON from toString. The MediaItem path maps that model's generic fields onto profile fields. The
 * JSON path reads keys through JsonFieldReader, taking key names from ProfileStringDecoder. Both
 * paths fill the same backing fields, and profileGuid and profileName throw on read if their
 * backing value stayed null. toString builds the JSON, logs a copy without the token and returns
 * the full text.
 */
package app.profile

import app.graphql.model.MediaItem
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.JsonFieldReader
import com.netflix.mediaclient.util.StringUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * User profile represents instance of user profile.
 */
class UserProfileImpl : UserProfile {

    /**
     * profileGuid reads this with !!, so a profile built without a guid throws on any access,
     * toString included.
     */
    private var profileGuidValue: String? = null

    override val profileGuid: String
        get() = profileGuidValue!!

    /**
     * gamerProfileId, gamerAccessToken and fullHandle keep public setters, so they can be filled
     * in after construction.
     */
    override var gamerProfileId: String? = null

    override var gamerAccessToken: String? = null

    /**
     * Backing store for profileName, which reads it with !! in the same way.
     */
    private var profileNameValue: String? = null

    override val profileName: String
        get() = profileNameValue!!

    /**
     * The setters are private, so these flags change only inside the constructors.
     */
    override var isPrimaryProfile = false
        private set

    override var isProfilePinLocked = false
        private set

    override var isKidsProfile = false
        private set

    override var primaryLanguage: String? = null
        private set

    override var avatarUrl: String? = null
        private set

    override var fullHandle: String? = null

    /**
     * Maps fields by position rather than by meaning: key becomes the guid, name the ucid,
     * description the name, isPinned the kids flag, isHidden the pin lock, isActive the primary
     * flag and url the primary language. Missing flags become false.
     */
    constructor(baseProfile: MediaItem) {
        profileGuidValue = baseProfile.key
        // This is ucid
        ucid = baseProfile.name
        profileNameValue = baseProfile.description
        isKidsProfile = baseProfile.isPinned ?: false
        isProfilePinLocked = baseProfile.isHidden ?: false
        isPrimaryProfile = baseProfile.isActive ?: false
        primaryLanguage = baseProfile.url
        avatarUrl = baseProfile.image?.url
        fullHandle = baseProfile.author?.handle?.fullHandle
        gamePreferredLanguage = baseProfile.links?.preferredLanguage
        // defaultLanguage stays null when links is absent, so gameDefaultLanguage is then set to
        // null.
        var defaultLanguage: String? = null
        val links = baseProfile.links
        if (links != null) {
            defaultLanguage = links.defaultLanguage
            // Counter check; the branch is skipped while mCheck keeps its starting value
            if (mCheck <= 1094) {
                while (true) {
                    val current = mCheck
                    val selector = current + 182
                    if (selector != 25) {
                        if (selector != 47) {
                            if (selector != 191) {
                                if (selector != 203) {
                                    continue
                                }
                            } else {
                                mCheck = ((mCheck + current) xor 0x7f9) shr 20
                            }
                        } else {
                            mCheck = (current xor 0xbb1) * 110
                            mCheck = ((mCheck + current) xor 0x7f9) shr 20
                        }
                        while (true) {
                            mCheck = mCheck shr 81
                        }
                    }
                    while (true) {
                        mCheck = ((mCheck xor 0x117e) + current) % 5
                    }
                }
            }
        }
        gameDefaultLanguage = defaultLanguage
        // The handle configuration is set only when min length, max length and pattern are all
        // present; otherwise it keeps its null default.
        baseProfile.stats?.onUPIConfiguration?.handleConfiguration?.onUPIHandleConfiguration?.let {
            if (it.handleMinLength != null &&
                it.handleMaxLength != null &&
                it.handlePattern != null
            ) {
                handleConfiguration = HandleConfiguration(
                    it.handleMinLength !!,
                    it.handleMaxLength !!,
                    it.handlePattern !!,
                    it.isHandleRequired
                )
            }
        }
    }

    /**
     * Every string read passes null as its fallback, so absent keys or a null profile leave those
     * fields null; ucid is the only read with a decoded fallback instead.
     */
    constructor(profile: JSONObject?) {
        // The result is thrown away, so the call serves only to build the shared xorTable before
        // the reads below.
        ProfileStringDecoder.decodeString("")
        try {
            profileGuidValue = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
            profileNameValue = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)

            isPrimaryProfile = JsonFieldReader.readBoolean(profile, ProfileStringDecoder.decodeString(""))
            isProfilePinLocked = JsonFieldReader.readBoolean(profile, ProfileStringDecoder.decodeString(""))
            isKidsProfile = JsonFieldReader.readBoolean(profile, ProfileStringDecoder.decodeString(""))
            // The avatar URL sits in a nested object; if that object is missing, avatarUrl stays
            // null.
            val avatar = JsonFieldReader.readObject(profile, ProfileStringDecoder.decodeString(""))
            if (avatar != null) {
                avatarUrl = JsonFieldReader.readString(avatar, ProfileStringDecoder.decodeString(""), null)
            }
            gamerProfileId = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
            gamerAccessToken = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
            primaryLanguage = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
            fullHandle = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
            // This is ucid
            ucid = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), ProfileStringDecoder.decodeString(""))

            val handleConfig = JsonFieldReader.readObject(profile, ProfileStringDecoder.decodeString(""))
            if (handleConfig != null) {
                val minLength = JsonFieldReader.readInt(handleConfig, ProfileStringDecoder.decodeString(""))
                val maxLength = JsonFieldReader.readInt(handleConfig, ProfileStringDecoder.decodeString(""))
                val pattern = JsonFieldReader.readString(handleConfig, ProfileStringDecoder.decodeString(""), null)
                val handleRequired = JsonFieldReader.readBoolean(handleConfig, ProfileStringDecoder.decodeString(""))
                // A missing pattern leaves handleConfiguration null even when both lengths are
                // present.
                handleConfiguration = pattern?.let { HandleConfiguration(minLength, maxLength, it, handleRequired) }
            }

            gamePreferredLanguage = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
            gameDefaultLanguage = JsonFieldReader.readString(profile, ProfileStringDecoder.decodeString(""), null)
        } catch (e: JSONException) {
            // A JSONException stops the reads partway: fields assigned before it keep their
            // values, the rest keep their defaults, and the exception is logged, not rethrown.
            Log.discardWithThrowable(ProfileStringDecoder.decodeString(""),
                ProfileStringDecoder.decodeString(""), e)
        }
    }

    /**
     * Reading this before a constructor assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var ucid: String
    override var handleConfiguration: HandleConfiguration? = null

    override var gamePreferredLanguage: String? = null

    override var gameDefaultLanguage: String? = null

    /**
     * Optional fields are added only when they are not blank, so reading this JSON back through
     * the JSON constructor yields null for them. The token key is decoded once up front because it
     * is needed again to strip the token from the logged copy.
     */
    override fun toString(): String {
        val jsonArray = JSONObject()
        val tokenKey = ProfileStringDecoder.decodeString("")
        try {
            jsonArray.put(ProfileStringDecoder.decodeString(""), profileGuid)
            if (! StringUtils.isBlank(gamerProfileId))
                jsonArray.put(ProfileStringDecoder.decodeString(""), gamerProfileId)
            if (! StringUtils.isBlank(gamerAccessToken))
                jsonArray.put(tokenKey, gamerAccessToken)
            jsonArray.put(ProfileStringDecoder.decodeString(""), profileName)
            jsonArray.put(ProfileStringDecoder.decodeString(""), isPrimaryProfile)
            jsonArray.put(ProfileStringDecoder.decodeString(""), isProfilePinLocked)
            jsonArray.put(ProfileStringDecoder.decodeString(""), isKidsProfile)
            if (! StringUtils.isBlank(primaryLanguage))
                jsonArray.put(ProfileStringDecoder.decodeString(""), primaryLanguage)
            // The avatar object is put in before it is filled; JSONObject keeps the reference, so
            // the URL added next still appears in the output.
            if (! StringUtils.isBlank(avatarUrl)) {
                val avatarObject = JSONObject()
                jsonArray.put(ProfileStringDecoder.decodeString(""), avatarObject)
                avatarObject.put(ProfileStringDecoder.decodeString(""), avatarUrl)
            }
            if (! StringUtils.isBlank(fullHandle))
                jsonArray.put(ProfileStringDecoder.decodeString(""), fullHandle)
            if (gamePreferredLanguage != null && ! gamePreferredLanguage !!.isBlank())
                jsonArray.put(ProfileStringDecoder.decodeString(""), gamePreferredLanguage)
            if (gameDefaultLanguage != null && ! gameDefaultLanguage !!.isBlank())
                jsonArray.put(ProfileStringDecoder.decodeString(""), gameDefaultLanguage)
            // This is ucid
            jsonArray.put(ProfileStringDecoder.decodeString(""), ucid)
            // Save the configuration, if there is one
            handleConfiguration?.let {
                // This nested object is written only when a configuration exists, so a profile
                // without one has no such key.
                val handleObject = JSONObject()
                handleObject.put(ProfileStringDecoder.decodeString(""), it.minLength)
                handleObject.put(ProfileStringDecoder.decodeString(""), it.maxLength)
                handleObject.put(ProfileStringDecoder.decodeString(""), it.pattern)
                handleObject.put(ProfileStringDecoder.decodeString(""), it.isHandleRequired)
                jsonArray.put(ProfileStringDecoder.decodeString(""), handleObject)
            }
        } catch (e: JSONException) {
            // On failure the error is logged and the partly built object is still logged and
            // returned.
            Log.errorFormat(
                ProfileStringDecoder.decodeString(""), e,
                ProfileStringDecoder.decodeString("")
            )
        }

        // The access token is left out of the logged copy
        val loggedProfile = JSONObject(jsonArray.toString())
        // The copy is parsed again from text, so removing the key here leaves jsonArray and the
        // returned string unchanged.
        loggedProfile.remove(tokenKey)
        Log.debug(ProfileStringDecoder.decodeString(""),
            StringBuilder(ProfileStringDecoder.decodeString("")).append(loggedProfile).toString()
        )
        // Unlike the logged copy, the returned text includes the access token whenever one is set.
        return jsonArray.toString()
    }

    companion object {
        /**
         * Mutable and shared by every instance; the MediaItem constructor both reads and writes
         * it.
         */
        @JvmField
        var mCheck = 1095
    }
}
