/*
 * Connects the stats submitter to the user agent that the platform start yields: it stores the
 * agent and the listener on the submitter, subscribes to status changes and runs the profile-ready
 * step once straight away. Failure statuses are ignored here.
 */
package app.stats

import com.netflix.games.errors.ErrorCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Hands the platform's user agent to [submitter] and follows the player: a switch or sign-out ends the
 * stats waiting for a result; a profile ready to use gets its stored stats sent and removed profiles' stats purged.
 */
class PlatformListener(private val submitter: StatsSubmitter) : app.platform.agents.PlatformListener {
    override fun onStatus(status: Status) {}

    override fun onUserAgent(userAgent: UserAgent) {
        submitter.userAgent = userAgent
        val listener = object : UserStatusListener {
            override fun onLogin() {}

            override fun onLogout(logoutReason: UserAgent.LogoutReason) {
                submitter.cancelAllPending(ErrorCodes.Common.PLAYER_NOT_SELECTED)
            }

            override fun onProfileChange(success: Boolean) {
                submitter.cancelAllPending(ErrorCodes.Common.INTERRUPTED_BY_PLAYER_SWITCH)
            }

            override fun onCurrentProfileReadyToUse() {
                profileReady(userAgent)
            }
        }
        submitter.userStatusListener = listener
        userAgent.addListener(listener)
        // Covers a profile that is already current when the listener is added, so its stored stats
        // do not wait for the next ready event.
        profileReady(userAgent)
    }

    private fun profileReady(userAgent: UserAgent) {
        // No current profile means nothing to retry, and the purge is skipped too.
        val profile = userAgent.currentProfileGuid ?: return
        submitter.scheduleRetry(profile)
        submitter.purgeRemovedProfiles()
    }
}
