/*
 * Holds two optional link-preview strings and formats them with a prefix and separator held in the
 * companion.
 */
package app.graphql.model

data class LinkPreview(
  val universalLinkUri: String?,
  val displaySubtitle: String?,
) {
  /**
   * A null field prints as the text null, because string templates render nulls that way.
   */
  override fun toString(): String =
      "$toStringPrefix$universalLinkUri$toStringSeparator$displaySubtitle)"

  companion object {
    lateinit var toStringSeparator: String

    lateinit var toStringPrefix: String

    init {
      var recurse = false
      initStrings(recurse)
    }

    @JvmStatic
    fun initStrings(recurse: Boolean) {
      var shouldRecurse = recurse
      if (shouldRecurse) {
        initStrings(false)
      }
      toStringSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }
  }
}
