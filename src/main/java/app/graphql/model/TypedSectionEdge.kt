/*
 * Pairs a GraphQL type name with a section edge item and gives the pair value equality, a hash and
 * a printed form. initStrings decodes all four companion texts when the companion first loads.
 * toString reads the prefix and separator, so it relies on that load having run.
 */
package app.graphql.model

class TypedSectionEdge(
    val __typename: String,
    val pinotSectionEdge: NamedItemData
) {
    companion object {
        lateinit var pinotSectionEdgeCheckLabel: String
        lateinit var toStringPrefix: String
        lateinit var typenameCheckLabel: String
        lateinit var toStringSeparator: String

        init {
            // This runs on the first access to the companion, which toString triggers through its
            // field reads.
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            pinotSectionEdgeCheckLabel = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            typenameCheckLabel = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypedSectionEdge) return false

        val that = other

        if (this.__typename != that.__typename) {
            return false
        }

        if (this.pinotSectionEdge != that.pinotSectionEdge) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // For hashes a and b of the two fields, the result is a*31+b, and Int overflow wraps
        // silently.
        result = result * 31 + pinotSectionEdge.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is prefix, typename, separator, edge and then ')'.
        return toStringPrefix + __typename + toStringSeparator + pinotSectionEdge + ')'
    }
}
