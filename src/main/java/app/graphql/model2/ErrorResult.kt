/*
 * Carries a typename and an error message, printed between companion strings that initStrings
 * fills from the companion init and on each later call.
 */
package app.graphql.model2

public data class ErrorResult(
  val typename: String,
  val message: String,
) {
  override fun toString(): String =
      "$prefixTypename$typename$separatorMessage$message)"

  public companion object {
    internal lateinit var prefixTypename: String

    internal lateinit var separatorMessage: String

    internal lateinit var nullTypenameMessage: String

    internal lateinit var nullMessage: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      if (caseDown) {
        // Recursing with false makes a true call assign every field twice, with the same results.
        initStrings(false)
      }
      prefixTypename = StringDecoder.decode("")
      nullMessage = StringDecoder.decode("")
      separatorMessage = StringDecoder.decode("")
      nullTypenameMessage = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
