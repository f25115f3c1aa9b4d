/*
 * Turns the platform's listener callbacks into a suspend call. awaitPlatform registers a
 * StatusCallback that wraps the continuation; that callback resumes the continuation with the
 * reported status and then unregisters itself. If the waiting coroutine is cancelled first, a
 * CancelHandler removes the same listener, so the listener is removed on either outcome.
 */
package app.platform.agents

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the platform reports a status or a user agent to a
 * registered [StatusCallback].
 */
abstract class PlatformAwaiter {
    companion object {
        @JvmStatic
        suspend fun awaitPlatform(platform: NetflixPlatform): Status =
            suspendCancellableCoroutine { cancellableContinuation: CancellableContinuation<Status> ->
                val status = StatusCallback(
                    continuation = cancellableContinuation,
                    platform = platform,
                )
                platform.addListener(status)
                cancellableContinuation.invokeOnCancellation(
                    CancelHandler(
                        platform = platform,
                        callback = status,
                    )
                )
            }
    }
}
