package com.netflix.mediaclient.ui

import android.os.SystemClock
import com.netflix.mediaclient.Log
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Holds the callbacks of Netflix activities waiting for a result, keyed by session key.
 */
internal object NetflixActivityResultHolder {

    private val netflixActivityResultCallbacks = mutableMapOf<String, (NetflixActivityResult) -> Unit>()

    /**
     * Waits for result from activity for given key. [activitySetup] is invoked with the key
     * once the callback for it is registered.
     */
    suspend fun waitForNetflixActivityResult(
        netflixActivitySessionKey: String,
        activitySetup: (String) -> Unit
    ) = suspendCancellableCoroutine<NetflixActivityResult> { continuation ->
        Log.debug(
            VisibilityCounterViewModel.decryptString(""),
            VisibilityCounterViewModel.decryptString("") + netflixActivitySessionKey
        )
        val setupTimeMs = SystemClock.elapsedRealtime()
        // The callback resumes the coroutine once the result for the key is notified
        netflixActivityResultCallbacks[netflixActivitySessionKey] = { netflixActivityResult ->
            val stopTimeMs = SystemClock.elapsedRealtime()
            Log.debug(
                VisibilityCounterViewModel.decryptString(""),
                VisibilityCounterViewModel.decryptString("") + netflixActivitySessionKey +
                    VisibilityCounterViewModel.decryptString("") + (stopTimeMs - setupTimeMs) +
                    VisibilityCounterViewModel.decryptString("")
            )
            continuation.resume(netflixActivityResult)
        }
        activitySetup(netflixActivitySessionKey)
    }

    /**
     * Notifies the waiting suspended function as response to activity result.
     */
    fun notifyResult(netflixActivitySessionKey: String, result: NetflixActivityResult) {
        netflixActivityResultCallbacks.remove(netflixActivitySessionKey)?.invoke(result)
    }
}
