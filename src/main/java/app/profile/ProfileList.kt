/*
 * Keeps a copy of a profile list together with a guid, and turns the primary profile into a
 * CredentialsToken. Shared text fragments are decoded once, when the companion loads. toString
 * joins prefix, guid, middle, the token, each profile's own text and the suffix.
 */
package app.profile

import app.status.ProfileListCopier
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class ProfileList(profileList: List<UserProfile>, val guid: String) {
    companion object {
        lateinit var suffixText: String
        lateinit var prefixText: String
        lateinit var middleText: String
        lateinit var listParamMessage: String
        lateinit var resultMessage: String
        lateinit var guidParamMessage: String

        init {
            initTable(false)
        }

        fun initTable(value: Boolean) {
            // Passing true recurses once with false and then assigns again, so each fragment is
            // decoded twice.
            if (value  == true) { initTable(false) }

            suffixText = ProfileStringDecoder.decodeString("")
            prefixText = ProfileStringDecoder.decodeString("")
            middleText = ProfileStringDecoder.decodeString("")
            listParamMessage = ProfileStringDecoder.decodeString("")
            resultMessage = ProfileStringDecoder.decodeString("")
            guidParamMessage = ProfileStringDecoder.decodeString("")
        }
    }

    /**
     * Declared before primaryProfile because that initializer calls findPrimaryProfile, which
     * reads profiles; with the order reversed, profiles would still be null at that point.
     */
    val profiles = ProfileListCopier.copy(profileList) as ArrayList<UserProfile>?
    val primaryProfile = findPrimaryProfile()?.let { CredentialsToken(it.profileGuid, it.profileName) }
    /**
     * Returns the first profile flagged primary, in list order; a null or empty list, or no
     * flagged profile, gives null.
     */
    fun findPrimaryProfile(): UserProfile? {
        if (profiles != null && profiles.isNotEmpty()) {
            for (userProfile in profiles) {
                if (userProfile.isPrimaryProfile) {
                    return userProfile
                }
            }
        }
        return null
    }
    override fun toString(): String {
        val sB: java.lang.StringBuilder = StringBuilder()
        sB.append(java.lang.StringBuilder(prefixText).append(guid).append(middleText).append(primaryProfile).append("").toString())
        for (profile in profiles!!) {
            sB.append(profile.toString() + "")
        }
        sB.append(suffixText)
        return sB.toString()
    }
}
