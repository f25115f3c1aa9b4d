/*
 * Every call returns a new FAILURE result with a null token, without suspending and whatever the
 * user agent's state.
 */
package autologin

import com.netflix.mediaclient.service.user.UserAgent
import g5.AutoLoginTokenStatus

/**
 * Asks for a token that signs the player in on the account web pages the menu opens.
 * The first commit has no request that creates such a token, so the answer is a failure
 * and the caller opens the page without one.
 */
class AutoLoginTokenFetcher(private val userAgent: UserAgent) {
    suspend fun fetchToken(): AutoLoginToken = AutoLoginToken(AutoLoginTokenStatus.FAILURE, null)
}
