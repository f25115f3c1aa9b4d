/*
 * Holds a test id and a cell number, printed with a prefix and a separator that initStrings sets
 * when the companion initializes.
 */
package app.graphql.model2

public data class CellPosition(
  val testId: Int,
  val cell: Int,
) {
  override fun toString(): String =
      "$prefixTestId$testId$separatorCell$cell)"

  public companion object {
    internal lateinit var prefixTestId: String

    internal lateinit var separatorCell: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      // A true caseDown only triggers an extra pass with false first.
      if (caseDown) {
        initStrings(false)
      }
      prefixTestId = StringDecoder.decode("")
      separatorCell = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
