/*
 * Wraps an optional leaderboard item as Apollo query data, comparing, hashing and printing
 * instances by that one item, with the printed prefix read from a private companion field set when
 * the companion initializes.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

class NgpLeaderboardData(
  val leaderboard: Item?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpLeaderboardData) return false
    if (leaderboard != other.leaderboard) return false
    return true
  }

  /**
   * On a null leaderboard this uses Kotlin's nullable hashCode extension, which returns 0, so it
   * stays consistent with equals.
   */
  override fun hashCode(): Int = leaderboard.hashCode()

  override fun toString(): String = StringBuilder(TOSTRING_PREFIX).append(leaderboard).append(')').toString()

  companion object {
    private var TOSTRING_PREFIX: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(forceUpdate: Boolean) {
      if(forceUpdate) {
        initStrings(false)
      }
      // The decoded value is assigned through also, so the prefix field receives exactly what
      // decode returns.
      StringLookup2.decode("")
          .also { TOSTRING_PREFIX = it }
    }
  }
}
