/*
 * getToken returns the profile id given at construction, possibly null, and getProfile always
 * returns null. A request therefore carries only the id and no cached credentials.
 */
package com.netflix.mediaclient.service.user

import app.msl.keyx.CacheValue
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/**
 * The credentials a request made for a given profile (not the current one) is sent with: that profile's
 * stored user credentials, found by its id; none are cached here.
 */
class ProfileCredentialRegistry(private val profileId: String?) : MSLUserCredentialRegistry {
    override fun getToken(): String? = profileId

    override fun getProfile(): CacheValue? = null
}
