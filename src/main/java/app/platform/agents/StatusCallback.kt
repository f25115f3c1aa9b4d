/*
 * Listener that ends one wait in PlatformAwaiter.awaitPlatform: whichever callback arrives first
 * resumes the continuation and then unregisters this listener.
 */
package app.platform.agents

import app.network.StatusConstants
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CancellableContinuation

/**
 * Forwards platform initialization callbacks into a coroutine waiting in
 * [PlatformAwaiter.awaitPlatform].
 */
class StatusCallback(
    private val continuation: CancellableContinuation<Status>,
    private val platform: NetflixPlatform,
) : PlatformListener {
    override fun onStatus(status: Status?) {
        // A null status is reported as StatusConstants.UNKNOWN, so the waiting coroutine always
        // gets a non-null Status.
        val resultStatus = if (status == null) StatusConstants.UNKNOWN else status
        val result: Result<Status> = Result.success(resultStatus)
        continuation.resumeWith(result)
        // Unregistering stops later callbacks from resuming the same continuation again, which
        // kotlinx.coroutines rejects with IllegalStateException.
        platform.removeListener(this)
    }

    override fun onUserAgent(userAgent: UserAgent) {
        // Any user agent counts as success, and the agent itself is not passed on.
        continuation.resumeWith(Result.success(StatusConstants.OK))
        platform.removeListener(this)
    }

    companion object {
        private lateinit var userAgentParamName: String
        @JvmStatic
        fun initStrings(ipcAuth: Boolean) {
            if (ipcAuth) initStrings(false)
            userAgentParamName = AgentGraph.decodeString("")
        }
        init {
            initStrings(false)
        }
    }
}
