/*
 * Pairs a typename with an optional page as a value object. equals, hashCode and toString each
 * read both properties, and toString takes its header and separator from companion fields that the
 * companion's init block fills through initStrings(false).
 */
package app.graphql.model2

class DefaultGamesSdkPageFragment(
  val typename: String,
  val page: ConditionalField?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DefaultGamesSdkPageFragment) return false
    if (typename != other.typename) return false
    if (page != other.page) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null page adds 0, so a fragment with no page hashes as 31 times the typename hash.
    result = 31 * result + (page?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(
      toStringHeader).append(typename)
      .append(toStringPageSep).append(page).append(')').toString()

  companion object {
    var toStringPageSep: String = ""

    var typenameMessage: String = ""

    var toStringHeader: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reInit: Boolean) {
      if (reInit) {
        initStrings(false)
      }

      toStringPageSep = StringLookup2.decode("")
      toStringHeader = StringLookup2.decode("")
      typenameMessage = StringLookup2.decode("")
    }
  }
}
