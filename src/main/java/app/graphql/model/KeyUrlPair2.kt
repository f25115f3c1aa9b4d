/*
 * Holds an optional key and URL as a value type. Equality and hashing compare both fields, and
 * toString joins them with text pieces that the companion decodes once when the class loads.
 */
package app.graphql.model

class KeyUrlPair2(
    val key: String?,
    val url: String?
) {
  /**
   * A null key or url is printed as the text null by the string template.
   */
  override fun toString() = "$prefix$key$stringSeparator$url)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is app.graphql.model.KeyUrlPair2
      && key == other.key
      && url == other.url
  }

  override fun hashCode(): Int {
    var result = 0
    // Example: with key null and url hashing to u, the first step leaves 0 and the second gives 31
    // * 0 + u = u.
    result = 31 * result + (key?.hashCode() ?: 0)
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  companion object {
    private lateinit var stringSeparator: String

    private lateinit var prefix: String

    init {
      initStrings(false)
    }

    // Decodes the text pieces used by toString.
    @JvmStatic
    fun initStrings(s: Boolean) {
      if (s) {
        initStrings(false)
      }
      stringSeparator = StringDecoder.decode("")
      prefix = StringDecoder.decode("")
    }
  }
}
