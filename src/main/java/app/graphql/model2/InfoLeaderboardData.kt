/*
 * Holds a board's type name and the player's optional entry info.
 */
package app.graphql.model2

public data class InfoLeaderboardData(
  val name: String,
  val playerEntryInfo: PlayerEntryInfo?,
) {
  // The `__typename` the board came back as.
  val typeName: String
    get() = name
}
