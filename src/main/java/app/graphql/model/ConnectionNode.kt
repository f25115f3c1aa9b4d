/*
 * Pairs a type name with a required connection page and gives the pair value equality and a
 * labelled text form. Neither field is nullable, so hashCode needs no null branches.
 */
package app.graphql.model

public class ConnectionNode(
  public val __typename: String,
  public val pinotEntityConnection: EdgesPage,
) {
  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is ConnectionNode -> false
    this.__typename != other.__typename -> false
    this.pinotEntityConnection != other.pinotEntityConnection -> false
    else -> true
  }

  /**
   * For a type name hash of 2 and a page hash of 5, the result is 31*2+5 = 67.
   */
  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + pinotEntityConnection.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append(prefixLabel).append(__typename).append(connectionLabel).append(pinotEntityConnection).append(')')
  }

  public companion object {
    internal val prefixLabel: String = StringDecoder.decode("")

    internal val connectionLabel: String = StringDecoder.decode("")

    internal val _typenameCheckName: String = StringDecoder.decode("")

    internal val _pinotEntityConnectionCheckName: String = StringDecoder.decode("")
  }
}
