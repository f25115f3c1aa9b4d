/*
 * Holds a connection's total count, optional edges and page info, compared by value across all
 * three. Its text form uses a prefix and separator that the companion loads from StringDecoder
 * when the class is initialized.
 */
package app.graphql.model

// Read and written by app.graphql.model.ResultBundleAdapter.
class EdgeConnection(
  val totalCount: Int,
  val edges: List<TypedSectionEdge>?,
  val pageInfo: PageInfo
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EdgeConnection) return false
    if (totalCount != other.totalCount) return false
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // Starts from totalCount itself, and null edges count as 0. For example, totalCount 2, edges
    // null and pageInfo hash p give 62*31+p = 1922+p.
    var result = totalCount
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(totalCount)
    .append(toStringSeparator).append(edges)
    .append(toStringSeparator).append(pageInfo)
    .append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator: String

    init {
      initStrings(false)
    }

    fun initStrings(reset: Boolean) {
      // With true, the false pass runs first and then the fields are assigned again, so they end
      // the same either way.
      if (reset) initStrings(false)
      toStringPrefix = StringDecoder.decode("")
      toStringSeparator = StringDecoder.decode("")
    }
  }
}
