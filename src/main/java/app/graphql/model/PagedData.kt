/*
 * Couples a __typename with required page information of type ItemFlags. Both fields are non-null,
 * and both take part in equals, hashCode and toString.
 */
package app.graphql.model

class PagedData(
  val __typename: String,
  val pageInfo: ItemFlags
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PagedData) return false
    if (__typename != other.__typename) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // pageInfo's contribution comes from ItemFlags' own hashCode, so that type's equals and
    // hashCode must agree for PagedData's to agree.
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String =
      toStringPrefix + this.__typename +
      pageInfoSeparator + this.pageInfo + ')'
  companion object {
    internal lateinit var typenameNullMessage: String

    internal lateinit var pageInfoNullMessage: String

    internal lateinit var pageInfoSeparator: String

    internal lateinit var toStringPrefix: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      typenameNullMessage = DetailAdapter.decode("")
      pageInfoNullMessage = DetailAdapter.decode("")
      pageInfoSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
