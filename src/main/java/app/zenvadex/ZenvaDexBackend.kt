/*
 * userAgent is nullable, so a backend can exist before any player agent is known.
 */
package app.zenvadex

import com.netflix.mediaclient.service.user.UserAgent

/** What the blob store works through: the player it serves and the status when there is none. */
interface ZenvaDexBackend {
    val userAgent: UserAgent?

    /** The outcome for a request made while no player is signed in. */
    fun authStatus(): AuthStore
}
