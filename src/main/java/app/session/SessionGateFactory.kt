/*
 * Gives the access check its starting gate: always a LogoutHandler built from the six
 * dependencies, returned as its GameGateBase.
 */
package app.session

import android.content.Context
import app.logout.LogoutHandler
import belnolor.BelnoLorAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSessionState
import com.netflix.nfgsdk.internal.GameAppContext

/** Creates the first gate of each access check: the sign-out gate ([LogoutHandler]). */
class SessionGateFactory {
    /**
     * Each call builds a new gate; no gate is cached or reused between checks.
     */
    fun create(
        context: Context,
        gameAppContext: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        userSessionState: UserSessionState,
        belnoLorAgent: BelnoLorAgent,
    ): GameGateBase = LogoutHandler(context, gameAppContext, platform, userAgent, userSessionState, belnoLorAgent)
}
