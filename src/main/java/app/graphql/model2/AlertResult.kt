/*
 * Pairs a typename with an optional Alert and prints them between text pieces that the companion's
 * init block fills by calling initStrings(false).
 */
package app.graphql.model2

public data class AlertResult(
  val typename: String,
  val alert: Alert?,
) {
  override fun toString(): String =
      "$prefixAlert$typename$separatorAlert$alert)"

  public companion object {
    internal lateinit var separatorAlert: String

    internal lateinit var nullTypenameMessage: String

    internal lateinit var prefixAlert: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      // A true flag adds a nested false pass first; the fields end with the same values either
      // way.
      if (caseDown) {
        initStrings(false)
      }
      separatorAlert = StringDecoder.decode("")
      nullTypenameMessage = StringDecoder.decode("")
      prefixAlert = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
