/*
 * Requests a player auth code and delivers the outcome to a callback on the main thread.
 * deliverResult takes the analytics sink and an optional session token from the access manager
 * behind source, then runs PlayerAuthCodeRequest with the manager's userAgent. It passes the
 * result through logFailure in the source's logging context before handing it on. source must be a
 * LoggingContext whose backend is a PlayerAccessManager, or the casts throw.
 */
package app.logout

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.util.LoggingContext
import belnolor.CacheHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResultLoggingCoroutine(
    private val source: NetflixAccessApi,
    private val callback: Callback<String>,
) {
    companion object {
        var seed = 8981
    }

    /**
     * Suspends through the auth-code request and then through the main-thread callback, so it
     * returns only after the callback has run.
     */
    suspend fun deliverResult() {
        val context = source as LoggingContext
        val accessManager = source.backend as PlayerAccessManager
        val eventSink = accessManager.analytics

        // Retrieving the session handle or null
        val profileSession = accessManager.profileSession
        // With no profile session the request is built with a null token rather than skipped.
        val sessionToken = if (profileSession != null) {
            val token = (profileSession as CacheHandle).sessionToken()
            if ((seed xor 0x2315) != 0) {
                var next = 0
                while (true) {
                    val current = seed
                    val probe = current + 91
                    if (probe != 49) {
                        if (probe == 116) {
                            next = seed xor 0x1156
                            break
                        }
                        if (probe == 147) {
                            seed = current shr 107
                            next = seed xor 0x1156
                            break
                        }
                        if (probe != 258) {
                            continue
                        }
                        seed = current % 57
                    }
                    next = (seed * 69) shr 100
                    break
                }
                seed = next
            }
            token
        } else {
            null
        }
        val pendingCodeRequest = PlayerAuthCodeRequest(eventSink, sessionToken)
        val additionalParams = accessManager.userAgent
        val encodedResult = pendingCodeRequest.requestAuthCode(additionalParams)
        // logFailure runs with source as the logging context, so any failure is logged before
        // delivery.
        val deliveredResult: NetflixResult<String> = with(context) { encodedResult.logFailure() }

        // Switching to Dispatchers.Main makes the callback run on the UI thread whatever
        // dispatcher called deliverResult.
        withContext(Dispatchers.Main) { callback.onResult(deliveredResult) }
    }
}
