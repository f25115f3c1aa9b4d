/*
 * Decides a player's access state from the user agent's current user state, using the userAgent
 * and cacheHandle supplied by the GameGateBase base class. An uninitialized user goes through a
 * sign-on flow, and its outcome maps to profile gate, not ready or login required. Registered
 * users and account owners first consume a pending-logout flag kept on the cache handle's auth
 * check. Without that flag, registered users fall to logoutWithError and account owners to
 * checkSharedLogout. Both of those ask the agent whether a shared logout applies, and
 * logoutWithError can otherwise suspend until an auth listener resumes it.
 */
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
import sso.SsoFlowState

class LogoutHandler(
    context: Context,
    gameAppContext: GameAppContext,
    platform: NetflixPlatform,
    agent: UserAgent,
    userSessionState: UserSessionState,
    belnoLorAgent: BelnoLorAgent
) : GameGateBase(context, gameAppContext, platform, agent, userSessionState, belnoLorAgent) {

    override suspend fun resolve(): PlayerAccessState {
        Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString("") + userAgent.userState)
        return when (userAgent.userState) {
            UserAgent.UserState.UNINITIALIZED -> {
                Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                // Because this when is an expression, it must be exhaustive, so these three states
                // are every value SsoFlowState offers; only SIGNED_IN passes the flow's profile
                // gate reason on.
                userAgent.startSsoFlow().let { sso ->
                    when (sso.state) {
                        SsoFlowState.SIGNED_IN -> PlayerAccessState(AccessState.PROFILE_GATE, sso.status, sso.message, sso.profileGateReason)
                        SsoFlowState.FAILED -> PlayerAccessState(AccessState.NOT_READY, sso.status, sso.message)
                        SsoFlowState.UNAVAILABLE -> PlayerAccessState(AccessState.LOGIN_REQUIRED, sso.status, sso.message)
                    }
                }
            }
            UserAgent.UserState.REGISTERED -> {
                // A missing holder or auth check is treated like a disabled flag and takes the
                // else branch.
                val ch = cacheHandle as CacheHandle
                val holder = ch.authCheckHolder
                val authCheck = holder?.authCheck
                if (authCheck != null && authCheck.featureEnabled) {
                    // The pending flag is cleared and persisted before logging out
                    authCheck.featureEnabled = false
                    PrefsStore.putBoolean(authCheck.context, LogoutTask.decodeString(""), false)
                    PrefsStore.commitPrefs(authCheck.context)
                    Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                    // The logout request's outcome is not checked, so the result below is
                    // LOGIN_REQUIRED with STATUS_t1 either way.
                    userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.PENDING_LOGOUT, null)
                    PlayerAccessState(AccessState.LOGIN_REQUIRED, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
                } else {
                    Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                    // Registered users without a pending flag may end up waiting on an auth
                    // listener rather than getting an immediate state.
                    logoutWithError(LogoutTask.decodeString(""))
                }
            }
            UserAgent.UserState.ACCOUNT_OWNER -> {
                val ch = cacheHandle as CacheHandle
                val holder = ch.authCheckHolder
                val authCheck = holder?.authCheck
                if (authCheck != null && authCheck.featureEnabled) {
                    // The pending flag is cleared and persisted before logging out
                    authCheck.featureEnabled = false
                    PrefsStore.putBoolean(authCheck.context, LogoutTask.decodeString(""), false)
                    PrefsStore.commitPrefs(authCheck.context)
                    Log.debug(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
                    userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.PENDING_LOGOUT, null)
                    PlayerAccessState(AccessState.LOGIN_REQUIRED, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
                } else {
                    // Account owners without a pending flag only get the shared-logout check,
                    // which never registers a listener.
                    checkSharedLogout()
                }
            }
            // Signed in with a profile to confirm: the second pass, through the profile gate, decides.
            else -> PlayerAccessState(AccessState.RECHECK_REQUIRED, StatusConstants.STATUS_t1)
        }
    }

    /**
     * A true check requests the shared logout and reports LOGIN_REQUIRED; a false one sends the
     * player to the profile gate with currentProfileIncomplete as the reason.
     */
    suspend fun checkSharedLogout(): PlayerAccessState {
        val result = userAgent.performSharedLogoutCheck()
        Log.info(LogoutTask.decodeString(""), LogoutTask.decodeString("") + result)
        return if (result) {
            userAgent.requestSharedLogout()
            PlayerAccessState(AccessState.LOGIN_REQUIRED, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
        } else {
            Log.info(LogoutTask.decodeString(""), LogoutTask.decodeString(""))
            PlayerAccessState(AccessState.PROFILE_GATE, StatusConstants.STATUS_t1, gateReason = ProfileGateReason.currentProfileIncomplete)
        }
    }

    /**
     * This runs the same check as checkSharedLogout, but a false result suspends the coroutine. An
     * AccessResponseHandler built from this handler, msg and the continuation resumes it, and the
     * state it passes back becomes the result. If that listener never fires, the caller stays
     * suspended.
     */
    suspend fun logoutWithError(msg: String): PlayerAccessState {
        Log.verbose(LogoutTask.decodeString(""), LogoutTask.decodeString("") + msg)
        val shouldLogout = userAgent.performSharedLogoutCheck()
        return if (shouldLogout) {
            userAgent.requestSharedLogout()
            PlayerAccessState(AccessState.LOGIN_REQUIRED, StatusConstants.STATUS_t1, LogoutTask.decodeString(""))
        } else {
            suspendCoroutine { continuation ->
                (cacheHandle as CacheHandle).registerAuthListener(AccessResponseHandler(this, msg, continuation))
            }
        }
    }
}
