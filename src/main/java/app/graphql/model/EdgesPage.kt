/*
 * Holds one page of a connection: a total count, an optional edge list and page information.
 * equals and hashCode compare all three values, and toString builds its text from separator
 * strings that the companion decodes when it loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class EdgesPage(
  val totalCount: Int,
  val edges: List<CursorEdge>?,
  val pageInfo: FullCursorPage
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EdgesPage) return false
    if (totalCount != other.totalCount) return false
    // List equality compares the elements in order, so two pages match only when their edge lists
    // match element by element.
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = totalCount.hashCode()
    // A null edge list adds 0 while an empty list hashes to 1, so null and empty give different
    // hashes and are not equal.
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String =
      toStringHead + totalCount +
      toStringEdges + edges +
      toStringPageInfo + pageInfo +
      ')'

  companion object {
    private lateinit var toStringHead: String

    private lateinit var toStringEdges: String

    private lateinit var toStringPageInfo: String

    private lateinit var pageInfoMessage: String

    // Decodes the string constants used by this class.
    fun initStrings(f: Boolean) {
      if (f) initStrings(false)
      toStringHead = "".decode()
      toStringEdges = "".decode()
      toStringPageInfo = "".decode()
      pageInfoMessage = "".decode()
    }

    init {
      initStrings(false)
    }
  }
}
