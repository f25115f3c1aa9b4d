/*
 * Holds one leaderboard row as a data class: position, rank, score and player profile. Equality
 * and hashing therefore cover all four fields. toString is overridden to put a companion label,
 * assigned when the companion loads, before each value.
 */
package com.netflix.games.progression.leaderboards

import com.netflix.games.player.profiles.Profile

data class LeaderboardEntry(
    val position: Int,
    val rank: Int,
    val score: Long,
    val profile: Profile
) {
  override fun toString(): String =
      "$positionLabel$position$rankLabel$rank$scoreLabel$score$profileLabel$profile"

  companion object {
    private lateinit var rankLabel: String
    private lateinit var scoreLabel: String
    private lateinit var profileLabel: String
    private lateinit var positionLabel: String
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(decrypt: Boolean) {
      if (decrypt) {
        initStrings(false)
      }
      rankLabel = LeaderboardOption.decrypt("")
      scoreLabel = LeaderboardOption.decrypt("")
      profileLabel = LeaderboardOption.decrypt("")
      positionLabel = LeaderboardOption.decrypt("")
    }
  }
}
