/*
 * Holds an optional url and key that are compared by value, and both nullable fields take part in
 * equals, hashCode and toString.
 */
package app.graphql.model

class DetailsB(
  val url: String?,
  val key: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DetailsB) return false
    if (url != other.url) return false
    if (key != other.key) return false
    return true
  }

  override fun hashCode(): Int {
    // With both fields null the hash is 0; with url null and key "a" it is 31 * 0 + 97 = 97.
    var result = url?.hashCode() ?: 0
    result = 31 * result + (key?.hashCode() ?: 0)
    return result
  }

  /**
   * Null fields print as the text null between the decoded prefix and the separator.
   */
  override fun toString(): String =
      toStringPrefix + this.url +
      urlSeparator + this.key + ')'
  companion object {
    internal lateinit var toStringPrefix: String

    internal lateinit var urlSeparator: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      toStringPrefix = DetailAdapter.decode("")
      urlSeparator = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
