/*
 * Wraps the answer's optional board info; leaderboard returns the same value.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

public data class InfoResponseData(
  val info: InfoLeaderboardData?,
) : Query.Data {
  // The fetchers read the board under this name.
  val leaderboard: InfoLeaderboardData?
    get() = info
}
