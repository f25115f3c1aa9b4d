package com.netflix.mediaclient.service.user

/**
 * The user agent's calls that suspend until the service or the store shared by the games answers.
 */
interface UserAgentSuspend {
    /** Whether another game signed the player out since this game last looked (false if that check is off). */
    suspend fun performSharedLogoutCheck(): Boolean
}
