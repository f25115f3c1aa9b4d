/*
 * Represents an SSO token answer as a typename with two nullable variants, renewed or not renewed,
 * printed between companion strings set by initStrings.
 */
package app.graphql.model2

public data class SsoTokenResult(
  val typename: String,
  val ssoTokenRenewed: ImageValueAdapter?,
  val ssoTokenNotRenewed: LinkValueAdapter?,
) {
  /**
   * suffixResult is placed between the two token values, not after them; only a literal
   * parenthesis closes the text.
   */
  override fun toString(): String =
      "$prefixResult$typename$separatorToken$ssoTokenRenewed$suffixResult$ssoTokenNotRenewed)"

  public companion object {
    internal lateinit var prefixResult: String

    internal lateinit var suffixResult: String

    internal lateinit var separatorToken: String

    internal lateinit var nullTypenameMessage: String

    @JvmStatic
    public fun initStrings(caseDown: Boolean) {
      if (caseDown) {
        initStrings(false)
      }
      prefixResult = StringDecoder.decode("")
      suffixResult = StringDecoder.decode("")
      separatorToken = StringDecoder.decode("")
      nullTypenameMessage = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
