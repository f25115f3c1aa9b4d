package app.logout

import app.network.StatusConstants
import app.platform.agents.PlatformListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StatusResultCallback(
    private val continuation: Continuation<Status>) : PlatformListener {

    /**
     * Handles a status received from the platform.
     *
     * It logs the status update and resumes the waiting coroutine with the given status.
     *
     * @param status The received status.
     */
    override fun onStatus(status: Status) {
        Log.debug(logTag, failureLogMessage)

        // Resume the coroutine that was waiting for the status.
        continuation.resume(status)
    }

    /**
     * This function is called when a user agent is received from the platform.
     * It logs the receipt of the user agent and resumes the continuation with a successful result.
     *
     * @param userAgent The user agent received from the platform.
     */
    override fun onUserAgent(userAgent: UserAgent) {
        Log.debug(logTag, successLogMessage)

        // Resume the continuation with a successful result.
        continuation.resume(StatusConstants.STATUS_t1)
    }

    companion object {
        private lateinit var successLogMessage:String

        private lateinit var logTag:String

        private lateinit var userAgentName:String

        private lateinit var failureLogMessage:String

        private lateinit var statusName:String

        init {
            initStrings()
        }

        fun initStrings(flag: Boolean=false){
            if(flag){
                initStrings()
            }
            successLogMessage = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            userAgentName = StringDecoder.decode("")
            failureLogMessage = StringDecoder.decode("")
            statusName = StringDecoder.decode("")
        }
    }
}
