/*
 * Wraps one nullable url; equality and hashing use only that url, and toString joins a companion
 * prefix, the url and ')'.
 */
package app.graphql.model

class Url2(
  val url: String?
) {
  companion object {
    lateinit var urlPrefix: String
    init { initStrings(false) }
    fun initStrings(init: Boolean) {
      if (init) initStrings(false)
      urlPrefix = DetailAdapter.decode("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Url2) return false
    if (url != other.url) return false
    return true
  }

  /**
   * A null url hashes to 0.
   */
  override fun hashCode(): Int =
    url?.hashCode() ?: 0

  override fun toString(): String =
    java.lang.StringBuilder(urlPrefix).append(url).append(')').toString()
}
