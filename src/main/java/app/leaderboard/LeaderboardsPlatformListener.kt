/*
 * onUserAgent writes the owner's userAgent property directly, so each call replaces the agent set
 * before it. A status that did not succeed is only logged as a warning with the status appended,
 * and a successful status is ignored.
 */
package app.leaderboard

import app.platform.agents.PlatformListener
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/** Hands the platform's user agent to [owner] once the platform has started. */
internal class LeaderboardsPlatformListener(private val owner: LeaderboardsImpl) : PlatformListener {
  override fun onUserAgent(userAgent: UserAgent) {
    owner.userAgent = userAgent
  }

  override fun onStatus(status: Status) {
    if (!status.isSucceeded) Log.warn(EncodedStrings.decode(""), EncodedStrings.decode("") + status)
  }
}
