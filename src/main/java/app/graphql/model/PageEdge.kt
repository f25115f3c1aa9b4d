/*
 * Pairs a cursor string with an optional node. Its toString uses strings set once when the
 * companion initializes.
 */
package app.graphql.model

data class PageEdge(
  public val cursor: String,
  public val node: AppIconEntityTreatment?,
) {
  /**
   * A null node prints as the text null.
   */
  override fun toString(): String = "$toStringPrefix$cursor$toStringSeparator$node)"

  public companion object {
    public lateinit var nullMessage: String

    public lateinit var toStringPrefix: String

    public lateinit var toStringSeparator: String

    init {
      var recurse: Boolean = false
      initStrings(recurse)
    }

    @JvmStatic
    public fun initStrings(intent: Boolean) {
      if (intent) {
        initStrings(false)
      }
      nullMessage = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
      toStringSeparator = DetailAdapter.decode("")
    }
  }
}
