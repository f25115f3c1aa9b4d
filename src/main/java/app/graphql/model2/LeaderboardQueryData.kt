/*
 * Wraps the optional leaderboard returned as query data, printing it after a prefix that the
 * companion init sets through initStrings(false).
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

public data class LeaderboardQueryData(
  val ngpLeaderboard: NgpLeaderboard?,
) : Query.Data {
  override fun toString(): String = "$toStringPrefix$ngpLeaderboard)"

  public companion object {
    internal lateinit var toStringPrefix: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      if (caseDown) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
