/*
 * Runs single sign-on. readToken suspends until the shared store's callback answers. run drops a
 * missing token or one this session already saw rejected, records the token on the logout
 * controller, then hands it to exchangeForProfiles on the IO dispatcher. A null answer stores the
 * token as rejected in sessionState, so later runs skip it without asking again. A single returned
 * profile is selected at once in PIN_PROTECTED mode.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import app.drm.session.DrmSessionAgent
import app.network.SimpleStatus
import app.network.StatusConstants
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ssostate.SsoSessionState
import kotlin.coroutines.resume

/**
 * Signs the player in with the single sign-on token another game of the account left in the store the
 * games share: the token goes to the service, and the account's profiles come back.
 */
class SsoWorkflow(
    mainHandler: Handler,
    private val userAgent: UserAgentImpl,
    private val profileAgent: DrmSessionAgent,
    private val ngpStore: NgpStoreApi,
    private val sessionState: SsoSessionState,
) {

    /** How the attempt ended: OK once signed in; SSO_TOKEN_UNAVAILABLE if no game left a token. */
    suspend fun run(): Status {
        val token = readToken()
        // Example: a token that earlier came back with no profiles equals rejectedToken and
        // returns SSO_TOKEN_UNAVAILABLE at once.
        if (token.isNullOrEmpty() || token == sessionState.rejectedToken) {
            return SimpleStatus(StatusCode.SSO_TOKEN_UNAVAILABLE)
        }
        // The token is set before the exchange, so it stays on the logout controller even when the
        // exchange returns null or throws.
        userAgent.logoutController.token = token
        return withContext(Dispatchers.IO) {
            try {
                val payload = JSONObject().put(StringDecoder.decodeString(""), token)
                val profiles = exchangeForProfiles(userAgent, profileAgent, payload)
                if (profiles == null) {
                    sessionState.rejectedToken = token
                    return@withContext SimpleStatus(StatusCode.SSO_TOKEN_UNAVAILABLE)
                }
                // With zero or several profiles none is selected here, yet the result is still OK.
                if (profiles.size == 1) {
                    userAgent.userSession.selectProfile(profiles[0].profileGuid, ProfileSwitchMode.PIN_PROTECTED)
                }
                StatusConstants.OK
            } catch (e: Exception) {
                // Any exception, including one from building the payload, becomes MSL_FAILED and
                // does not mark the token as rejected.
                Log.errorFormat(StringDecoder.decodeString(""), e, StringDecoder.decodeString(""))
                SimpleStatus(StatusCode.MSL_FAILED)
            }
        }
    }

    /** The token in the shared store, or null if none is there. */
    private suspend fun readToken(): String? = suspendCancellableCoroutine { cont ->
        ngpStore.readSsoStore(object : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob> {
            // Only a blob with a non-empty token counts as a valid answer to the store read.
            override fun isResponseValid(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?): Boolean =
                !ngpStoreBlob?.ssoToken.isNullOrEmpty()

            override fun onNgpStoreReadDone(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) {
                // The isActive check keeps a late or repeated callback from resuming a
                // continuation that has already resumed or been cancelled.
                if (cont.isActive) cont.resume(ngpStoreBlob?.ssoToken)
            }
        })
    }
}
