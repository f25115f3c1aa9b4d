package app.platform.agents

import com.netflix.mediaclient.service.NetflixPlatform

/**
 * Removes a [StatusCallback] from the platform when the awaiting coroutine is
 * cancelled.
 */
internal class CancelHandler(
    private val platform: NetflixPlatform,
    private val callback: StatusCallback,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        platform.removeListener(callback)
    }
}
