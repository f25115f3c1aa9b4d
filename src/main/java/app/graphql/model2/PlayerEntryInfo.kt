/*
 * Holds a player name, an optional entry total and an optional recurring score state, printed as
 * the three values interleaved with companion strings.
 */
package app.graphql.model2

public data class PlayerEntryInfo(
  val name: String,
  val totalPlayerEntries: Int?,
  val recurringState: InfoLeaderboardScore?,
) {
  override fun toString(): String =
      "$prefixName$name$separatorEntries$totalPlayerEntries$separatorState$recurringState)"

  public companion object {
    internal lateinit var prefixName: String

    internal lateinit var separatorEntries: String

    internal lateinit var separatorState: String

    internal lateinit var nullNameMessage: String

    // Fills the text pieces used by toString and the parameter checks.
    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      // When caseDown is true, a nested call with false runs first, then the same four assignments
      // repeat.
      if (caseDown) {
        initStrings(false)
      }
      prefixName = StringDecoder.decode("")
      separatorEntries = StringDecoder.decode("")
      nullNameMessage = StringDecoder.decode("")
      separatorState = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
