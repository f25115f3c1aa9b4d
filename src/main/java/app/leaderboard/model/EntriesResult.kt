/*
 * status is just another name for leaderboardStatus. entries builds a new LeaderboardPage on every
 * read from the list's entries, title and typename, leaving out both flags, and is null when no
 * list was read.
 */
package app.leaderboard.model

import com.netflix.games.leaderboards.internal.LeaderboardPage
import com.netflix.games.leaderboards.internal.LeaderboardStatus

/** What a page request came to: its status and, when it was read, the page. */
data class EntriesResult(
    val leaderboardStatus: LeaderboardStatus,
    val leaderboardEntryList: EntryList?,
) {
    val status: LeaderboardStatus
        get() = leaderboardStatus

    /** The page as the leaderboards hand it on. */
    val entries: LeaderboardPage?
        get() = leaderboardEntryList?.let { LeaderboardPage(it.entries, it.title, it.leaderboardTypename) }
}
