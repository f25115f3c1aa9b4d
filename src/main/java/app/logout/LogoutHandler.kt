package app.logout

import android.content.Context
import app.session.GameGateBase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSessionState
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.GameAppContext
import app.network.StatusConstants
import belnolor.CacheHandle
import belnolor.BelnoLorAgent
import kotlin.coroutines.suspendCoroutine

class LogoutHandler(
    context: Context,
    gameAppContext: GameAppContext,
    platform: NetflixPlatform,
    agent: UserAgent,
    userSessionState: UserSessionState,
    belnoLorAgent: BelnoLorAgent
) : GameGateBase(context, gameAppContext, platform, agent, userSessionState, belnoLorAgent) {

    override suspend fun logout(): PlayerAccessState {
        Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString("") + userAgent.userState)
        return when (userAgent.userState) {
            UserAgent.UserState.UNINITIALIZED -> {
                Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                userAgent.startSsoFlow()
            }
            UserAgent.UserState.REGISTERED -> {
                val ch = cacheHandle as CacheHandle
                val holder = ch.authCheckHolder
                val authCheck = holder?.authCheck
                if (authCheck != null && authCheck.pendingLogout) {
                    // The pending flag is cleared and persisted before logging out
                    authCheck.pendingLogout = false
                    PrefsStore.putBoolean(authCheck.prefs, LogoutTask.decodeString(""), false)
                    PrefsStore.flush(authCheck.prefs)
                    Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                    userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.PENDING_LOGOUT, null)
                    PlayerAccessState(AccessState.LOGGED_OUT, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
                } else {
                    Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                    logoutWithError(LogoutTask.decodeString(""))
                }
            }
            UserAgent.UserState.ACCOUNT_OWNER -> {
                val ch = cacheHandle as CacheHandle
                val holder = ch.authCheckHolder
                val authCheck = holder?.authCheck
                if (authCheck != null && authCheck.pendingLogout) {
                    // The pending flag is cleared and persisted before logging out
                    authCheck.pendingLogout = false
                    PrefsStore.putBoolean(authCheck.prefs, LogoutTask.decodeString(""), false)
                    PrefsStore.flush(authCheck.prefs)
                    Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                    userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.PENDING_LOGOUT, null)
                    PlayerAccessState(AccessState.LOGGED_OUT, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
                } else {
                    checkSharedLogout()
                }
            }
        }
    }

    suspend fun checkSharedLogout(): PlayerAccessState {
        val result = userAgent.performSharedLogoutCheck()
        Log.info(LogoutTask.decodeString(""), LogoutTask.decodeString("") + result)
        return if (result) {
            userAgent.requestSharedLogout()
            PlayerAccessState(AccessState.LOGGED_OUT, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
        } else {
            Log.info(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
            PlayerAccessState(AccessState.PROFILE_GATE, StatusConstants.STATUS_t1, gateReason = ProfileGateReason.currentProfileIncomplete)
        }
    }

    suspend fun logoutWithError(msg: String): PlayerAccessState {
        Log.verbose(LogoutTask.decodeString(""), LogoutTask.decodeString("") + msg)
        val shouldLogout = userAgent.performSharedLogoutCheck()
        return if (shouldLogout) {
            userAgent.requestSharedLogout()
            PlayerAccessState(AccessState.LOGGED_OUT, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
        } else {
            suspendCoroutine { continuation ->
                (cacheHandle as CacheHandle).registerAuthListener(AccessResponseHandler(this, msg, continuation))
            }
        }
    }
}
