/*
 * Stores paging state from a response: whether another page exists and the cursor where the
 * current page ends. Equality and hashing use both values.
 */
package app.graphql.model

class PageInfo2(
        val hasNextPage: Boolean,
        val endCursor: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo2) return false

        if (hasNextPage != other.hasNextPage) return false
        if (endCursor != other.endCursor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasNextPage.hashCode()
        // A null endCursor hashes to 0. For example, hasNextPage true (hash 1231) with a null
        // cursor gives 31 × 1231 + 0 = 38161.
        result = 31 * result + endCursor.hashCode()
        return result
    }

    /**
     * Writes the prefix, then hasNextPage, the separator and the cursor; a null cursor appears as
     * the text null.
     */
    override fun toString() = StringBuilder(toStringPrefix)
            .append(hasNextPage)
            .append(toStringSeparator)
            .append(endCursor)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparator: String

        init {
            initConstants(autoCall = false)
        }

        // Decodes the labels used by toString.
        @JvmStatic
        fun initConstants(autoCall: Boolean) {
            if (autoCall) initConstants(false)

            // Runs from the companion init block, so both labels are set before toString can be
            // called.
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparator = DetailAdapter.decode("")
        }
    }
}
