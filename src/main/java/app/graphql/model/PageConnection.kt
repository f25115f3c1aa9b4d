/*
 * Models a paged result made of a total count, an optional list of edges and page info, all
 * compared by value. Its text form places labels, set by the companion's initStrings when the
 * companion loads, between the three values.
 */
package app.graphql.model

class PageConnection(
    val totalCount: Int,
    val edges: List<CursorEdge2>?,
    val pageInfo: PageInfo2,
) {
    companion object {

        init {
            initStrings(false)
        }

        fun initStrings(useObsession: Boolean) {
            if (useObsession) { initStrings(false) }
            edgesLabel = DetailAdapter.decode("")
            totalCountLabel = DetailAdapter.decode("")
            pageInfoLabel = DetailAdapter.decode("")
            pageInfoParamName = DetailAdapter.decode("")
        }

        lateinit var edgesLabel:String
        lateinit var pageInfoParamName: String
        lateinit var totalCountLabel: String
        lateinit var pageInfoLabel: String
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageConnection) return false

        if (totalCount != other.totalCount) return false
        if (!(edges == other.edges)) return false
        if (!(pageInfo == other.pageInfo)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalCount.hashCode()
        // A null edges list contributes 0. Example: totalCount 2, edges null and a pageInfo hash
        // of h give (31*2 + 0)*31 + h = 1922 + h.
        result = 31 * result + (edges?.hashCode() ?: 0)
        result = 31 * result + pageInfo.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is totalCountLabel, the count, edgesLabel, the edges (printed as null when
        // absent), pageInfoLabel, the pageInfo and a closing parenthesis.
        val builder = StringBuilder(totalCountLabel)
        builder.append(totalCount)
        builder.append(edgesLabel)
        builder.append(edges)
        builder.append(pageInfoLabel)
        builder.append(pageInfo)
        builder.append(')')
        return builder.toString()
    }
}
