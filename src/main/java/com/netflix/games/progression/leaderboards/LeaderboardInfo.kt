/*
 * Describes a leaderboard by its name and entry count as a data class with generated equality.
 * Only toString is overridden, to join each value with a label assigned when the companion loads.
 */
package com.netflix.games.progression.leaderboards

data class LeaderboardInfo(
    /** The name of the leaderboard. */
    val name: String,
    /** Number of entries in the leaderboard. */
    val entryCount: Int,
) {
  override fun toString(): String =
      "$nameLabel$name$entryCountLabel$entryCount"

  companion object {
    private lateinit var nameLabel: String
    private lateinit var entryCountLabel: String
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(decrypt: Boolean) {
      if (decrypt) {
        initStrings(false)
      }
      nameLabel = LeaderboardOption.decrypt("")
      entryCountLabel = LeaderboardOption.decrypt("")
    }
  }
}
