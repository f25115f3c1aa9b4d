/*
 * Wraps a single required typename string; equality and hashing depend only on that string.
 */
package app.graphql.model

class TypenameHolder2(
        val typename: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypenameHolder2) return false

        if (typename != other.typename) return false

        return true
    }

    /**
     * Matches equals, so two holders with the same typename land in the same hash bucket.
     */
    override fun hashCode() = typename.hashCode()

    /**
     * Output is the decoded prefix, the typename and a closing parenthesis.
     */
    override fun toString() = StringBuilder(toStringPrefix)
            .append(typename)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String

        init {
            initConstants(autoCall = false)
        }

        // Decodes the label used by toString.
        @JvmStatic
        fun initConstants(autoCall: Boolean) {
            if (autoCall) initConstants(false)

            // Runs from the companion init, so the prefix is set before toString is used.
            toStringPrefix = DetailAdapter.decode("")
        }
    }
}
