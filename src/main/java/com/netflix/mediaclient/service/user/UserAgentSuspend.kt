package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import sso.SsoFlowResult

/**
 * The user agent's calls that suspend until the service or the store shared by the games answers.
 */
interface UserAgentSuspend {
    /** Whether another game signed the player out since this game last looked (false if that check is off). */
    suspend fun performSharedLogoutCheck(): Boolean

    /** Signs the player in with the single sign-on token another game of the account left, if there is one. */
    suspend fun startSsoFlow(): SsoFlowResult

    /** Saves [handle] as the current profile's handle. */
    suspend fun setHandle(handle: String?): SetHandleRequest.Result
}
