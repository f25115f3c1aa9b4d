/*
 * Wraps a __typename with an optional ArticleData fragment, so a section either carries that
 * fragment or only its type name. Equality and hashing cover both fields. The toString pieces come
 * from companion fields that are decoded on initialization.
 */
package app.graphql.model

class CarouselSection(
  val __typename: String,
  val pinotCarouselSectionFragment: ArticleData?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarouselSection) return false
    if (__typename != other.__typename) return false
    if (pinotCarouselSectionFragment != other.pinotCarouselSectionFragment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A missing fragment maps to 0, so such a section hashes as 31 times its typename hash; for
    // example, typename "a" gives 31 * 97 = 3007.
    result = 31 * result + (pinotCarouselSectionFragment?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      toStringPrefix + this.__typename + toStringSeparator + this.pinotCarouselSectionFragment + ')'
  companion object {
    internal lateinit var typenameNullMessage: String

    internal lateinit var toStringSeparator: String

    internal lateinit var toStringPrefix: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      typenameNullMessage = DetailAdapter.decode("")
      toStringSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
