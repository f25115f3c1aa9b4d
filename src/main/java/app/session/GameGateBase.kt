/*
 * Gives each access-check gate the same set of dependencies, from the Android context to the
 * session state, and leaves to the subclass how resolve turns them into an access state.
 */
package app.session

import android.content.Context
import app.logout.PlayerAccessState
import belnolor.BelnoLorAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserSessionState
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * One gate of the player-access check: from the player's session it resolves where the player stands.
 */
abstract class GameGateBase(
    val context: Context,
    val gameAppContext: GameAppContext,
    val platform: NetflixPlatform,
    val userAgent: UserAgent,
    val userSessionState: UserSessionState,
    val belnoLorAgent: BelnoLorAgent,
) {
    /** The gameplay-session agent, as the sign-out gate names it. */
    val cacheHandle: BelnoLorAgent
        get() = belnoLorAgent

    /**
     * Declared suspend, so it must be called from a coroutine and may suspend before it answers.
     */
    abstract suspend fun resolve(): PlayerAccessState
}
