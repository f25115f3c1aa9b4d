package app.leaderboard.model

import com.netflix.games.leaderboards.internal.LeaderboardEntry

/**
 * A page of entries as the server's page info gives it: [title] and [leaderboardTypename] are the
 * cursors before and after the page, [enabled] and [visible] the page info's two flags.
 */
data class EntryList(
    val title: String?,
    val leaderboardTypename: String?,
    val enabled: Boolean,
    val visible: Boolean,
    val entries: List<LeaderboardEntry>,
)
