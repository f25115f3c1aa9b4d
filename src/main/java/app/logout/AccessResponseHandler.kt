/*
 * Turns authentication callbacks into a PlayerAccessState and resumes the continuation passed in
 * with it, so the suspended caller receives the result. onStatus wraps a bare Status. onAuthResult
 * first picks a status code from an Envelope by a fixed order of fallbacks and maps its ordinal to
 * an AccessState. It then lets session state and the post-play gate decision override that state.
 * The companion holds the strings that code matching and logging read, and its initializer fills
 * them before any instance method runs.
 */
package app.logout

import belnolor.AuthListener
import authstatus.AuthStatusMapper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.MutableUserSessionState
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.StatusCodeUtils
import app.network.MessageStatus
import app.status.Envelope
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.user2.GateDecision
import app.user2.PostPlayModeMapping
import app.user2.UserSyncAgent

class AccessResponseHandler(
    private val accessContext: LogoutHandler,
    private val requestId:String,
    private val continuation: Continuation<PlayerAccessState>
) : AuthListener{
    /**
     * Both branches yield NOT_READY, so every Status reported here resumes the caller with
     * NOT_READY, the original status and the request id.
     */
    override fun onStatus(status: Status) {
        val mapStatusToAccessState: AccessState =
            if(StatusCodeUtils.isRetriableError(status.statusCode)) AccessState.NOT_READY else AccessState.NOT_READY
        Log.debug(logTag, statusLogPrefix + status.statusCode + statusLogSeparator + mapStatusToAccessState)
          val state = PlayerAccessState(mapStatusToAccessState, status, requestId)
          continuation.resumeWith(kotlin.Result.success(state))
    }

    /**
     * The code comes from the first source that is present: the envelope's source, matched against
     * the three token error strings; then keySource, run through AuthStatusMapper; then the
     * envelope's own status; and finally MISSING_STATUS. A null envelope therefore gives
     * MISSING_STATUS.
     */
    override fun onAuthResult(tokenContainer: Envelope?) {
        val status =
            tokenContainer?.source?.let {
                when (it.type) {
                    // Only the code of this MessageStatus is read after the chain, so the copied
                    // message and flag do not reach the result.
                    firstTokenErrorCode -> MessageStatus(StatusCode.FIRST_TOKEN_ERROR).apply {
                        it.message?.let { msg ->
                            message = msg
                            flag = true
                        }
                    }

                    secondTokenErrorCode  -> MessageStatus(StatusCode.SECOND_TOKEN_ERROR).apply {
                        it.message?.let { msg ->
                            message = msg
                            flag = true
                        }
                    }

                    thirdTokenErrorCode   -> MessageStatus(StatusCode.THIRD_TOKEN_ERROR).apply {
                        it.message?.let { msg ->
                            message = msg
                            flag = true
                        }
                    }

                    else -> MessageStatus(StatusCode.UNMATCHED_TOKEN_ERROR).apply {
                        it.message?.let { msg ->
                            message = msg
                            flag = true
                        }
                    }
                }
            }?.code
                ?: tokenContainer?.keySource?.let {
                    AuthStatusMapper.toStatus(it.code, it.description).code
                }
                ?: tokenContainer?.status?.statusCode
                ?: StatusCode.MISSING_STATUS


        // Status codes are matched by their ordinal.
        val mappedAccessState = when (status.ordinal) {
            // The mapping depends on the declaration order of StatusCode, so reordering that enum
            // changes it. For example, ordinal 141 gives GRANTED, 95 or 96 gives RELOGIN_REQUIRED,
            // and 100 gives PROFILE_GATE.
            141 -> AccessState.GRANTED
            96, 95 -> AccessState.RELOGIN_REQUIRED
            100 -> AccessState.PROFILE_GATE
            else -> AccessState.NOT_READY
        }

        // Requires the agent to be a UserAgentImpl; any other type makes the cast throw
        // ClassCastException.
        val userAgent = accessContext.userAgent as UserAgentImpl

        // Without an initialized user session the result is LOGIN_REQUIRED, whatever the status
        // code mapped to.
        val postPlayProgressionState = if (!userAgent.isUserSessionInitialized()) {
            PlayerAccessState(AccessState.LOGIN_REQUIRED, MessageStatus(status), requestId)
        } else {
            val userSessionState = accessContext.userSessionState as MutableUserSessionState

            when {
                // The gate is consulted only when sharedLogout is false. DENY gives PROFILE_GATE
                // with the session's gate reason, and the warning decision gives GRANTED even when
                // the code mapped to something else.
                !userSessionState.sharedLogout
                        && postPlayProgressionGateDecision(userSessionState) == GateDecision.DENY_BECAUSE_PROFILE_OUT_OF_POST_PLAY ->
                    PlayerAccessState(AccessState.PROFILE_GATE, MessageStatus(status), requestId, userAgent.userSession.getProfileGateReason())

                !userSessionState.sharedLogout
                        && postPlayProgressionGateDecision(userSessionState) == GateDecision.ALLOW_WITH_SHARED_LOGOUT_WARNING ->
                    PlayerAccessState(AccessState.GRANTED, MessageStatus(status), requestId)

                else ->
                    PlayerAccessState(mappedAccessState, MessageStatus(status), requestId)
            }
        }

        Log.debug(logTag, resultLogFormat + postPlayProgressionState)
        continuation.resume(postPlayProgressionState)
    }

    /**
     * Reads the current post-play mode from the sync agent's state on every call. A null mode
     * becomes index -1, which gives ALLOW. Otherwise the mode's ordinal picks an entry of the
     * mapping table: 1 gives the shared-logout warning, 2 gives DENY, and any other value gives
     * ALLOW.
     */
    private fun postPlayProgressionGateDecision(userSessionState: MutableUserSessionState): GateDecision {
        val postPlayMode = (userSessionState.syncAgent as UserSyncAgent).state.value.settings().postPlayMode()
        val mappingIndex = if (postPlayMode == null) -1 else PostPlayModeMapping.`$EnumSwitchMapping$1`[postPlayMode.ordinal]
        return when (mappingIndex) {
            1 -> GateDecision.ALLOW_WITH_SHARED_LOGOUT_WARNING
            2 -> GateDecision.DENY_BECAUSE_PROFILE_OUT_OF_POST_PLAY
            else -> GateDecision.ALLOW
        }
    }

    companion object{
        private lateinit var thirdTokenErrorCode: String
        private lateinit var firstTokenErrorCode: String
        private lateinit var secondTokenErrorCode: String
        private lateinit var resultLogFormat: String
        private lateinit var logTag: String
        private lateinit var statusLogPrefix: String
        private lateinit var statusLogSeparator: String
        /**
         * Runs on first access to the class, so every lateinit field is assigned before any
         * instance method reads it.
         */
        init {
            initStrings(false)
        }
        /**
         * With isRetry true, the assignments run twice, once through the recursive call and again
         * below, and the fields end with the values of the second pass.
         */
        fun initStrings(isRetry: Boolean) {
            if (isRetry) {
                initStrings(false)
            }
            thirdTokenErrorCode = LogoutTask.decodeString("")
            firstTokenErrorCode = LogoutTask.decodeString("")
            logTag = LogoutTask.decodeString("")
            statusLogSeparator = LogoutTask.decodeString("")
            secondTokenErrorCode = LogoutTask.decodeString("")
            resultLogFormat = LogoutTask.decodeString("")
            statusLogPrefix = LogoutTask.decodeString("")
        }

    }
}
