/*
 * Holds two optional game identifiers, giving them value equality and a labelled text form.
 */
package app.graphql.model

public class GameIdentifier(
  public val gameId: String?,
  public val gameUnifiedEntityId: String?,
) {
  public override fun toString(): String = buildString {
    append(gameIdLabel).append(gameId).append(gameUnifiedEntityIdLabel).append(gameUnifiedEntityId).append(')')
  }

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is GameIdentifier -> false
    this.gameId != other.gameId -> false
    this.gameUnifiedEntityId != other.gameUnifiedEntityId -> false
    else -> true
  }

  public override fun hashCode(): Int {
    // With both ids null the hash is 31*0+0 = 0. An id of null and an id of the empty string still
    // compare unequal in equals.
    var result = gameId?.hashCode() ?: 0
    result = 31 * result + (gameUnifiedEntityId?.hashCode() ?: 0)
    return result
  }

  public companion object {
    internal val gameIdLabel: String = StringDecoder.decode("")

    internal val gameUnifiedEntityIdLabel: String = StringDecoder.decode("")
  }
}
