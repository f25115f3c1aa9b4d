package com.netflix.games.progression.leaderboards

/**
 * A data class containing a list of leaderboard entries. This class also returns the cursors to get
 * the previous and next pages.
 */
data class LeaderboardPage(
    val leaderboardEntries: List<LeaderboardEntry>?,
    val startCursor: String?,
    val endCursor: String?
) {

  /**
   * Checks if the page has a previous page that can be queried. This is done by checking if the page
   * returns a non-blank start cursor.
   */
  val hasPreviousPage: Boolean
    get() = !startCursor.isNullOrBlank()

  /**
   * Checks if the page has a next page that can be queried. This is done by checking if the page
   * returns a non-blank end cursor.
   */
  val hasNextPage: Boolean
    get() = !endCursor.isNullOrBlank()

  override fun toString(): String =
      "$entriesLabel$leaderboardEntries$startCursorLabel$startCursor$endCursorLabel$endCursor"

  companion object {
    private lateinit var entriesLabel: String
    private lateinit var startCursorLabel: String
    private lateinit var endCursorLabel: String
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(decrypt: Boolean) {
      if (decrypt) {
        initStrings(false)
      }
      entriesLabel = LeaderboardOption.decrypt("")
      startCursorLabel = LeaderboardOption.decrypt("")
      endCursorLabel = LeaderboardOption.decrypt("")
    }
  }
}
