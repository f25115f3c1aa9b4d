/*
 * Holds optional play settings: a list of mode strings, maximum and minimum player counts, and two
 * string-valued fields for connectivity and controller support. All five fields are nullable.
 * equals compares each field in declaration order, and hashCode folds them with a multiplier of
 * 31, counting null as 0. toString writes each value after its companion label and closes with
 * ')'.
 */
package app.graphql.model

public class GamePlayConfig(
  public val modes: List<String>?,
  public val maximumPlayers: Int?,
  public val minimumPlayers: Int?,
  public val requiresConnectivity: String?,
  public val hasControllerSupport: String?,
) {
  public override fun toString(): String = buildString {
    append(modesLabel).append(modes).append(maxPlayersLabel).append(maximumPlayers).append(minPlayersLabel).append(minimumPlayers).append(requiresConnectivityLabel).append(requiresConnectivity).append(hasControllerSupportLabel).append(hasControllerSupport).append(')')
  }

  public override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is GamePlayConfig -> false
    this.modes != other.modes -> false
    // Player counts compare as nullable Ints, so a null count equals only another null count.
    this.maximumPlayers != other.maximumPlayers -> false
    this.minimumPlayers != other.minimumPlayers -> false
    this.requiresConnectivity != other.requiresConnectivity -> false
    this.hasControllerSupport != other.hasControllerSupport -> false
    else -> true
  }

  public override fun hashCode(): Int {
    // Example: with only maximumPlayers set to 4, the steps give 0, then 4, 124, 3844 and finally
    // 119164.
    var result = modes?.hashCode() ?: 0
    result = 31 * result + (maximumPlayers?.hashCode() ?: 0)
    result = 31 * result + (minimumPlayers?.hashCode() ?: 0)
    result = 31 * result + (requiresConnectivity?.hashCode() ?: 0)
    result = 31 * result + (hasControllerSupport?.hashCode() ?: 0)
    return result
  }

  public companion object {
    internal val modesLabel: String = StringDecoder.decode("")

    internal val maxPlayersLabel: String = StringDecoder.decode("")

    internal val minPlayersLabel: String = StringDecoder.decode("")

    internal val requiresConnectivityLabel: String = StringDecoder.decode("")

    internal val hasControllerSupportLabel: String = StringDecoder.decode("")
  }
}
