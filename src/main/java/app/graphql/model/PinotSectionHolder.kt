/*
 * Pairs a GraphQL typename with optional MediaFragmentData as a value object; equality and hash
 * compare both parts. toString places decoded prefix and separator labels around the two values
 * and ends with a closing parenthesis.
 */
package app.graphql.model

class PinotSectionHolder(
    val typename: String,
    val pinotSectionData: MediaFragmentData?
) {
    companion object {
        private lateinit var prefix: String
        private lateinit var separator: String
        private lateinit var typenameMessage: String
        init {
            // Sets the lateinit labels before toString can read them.
            initStrings(false)
        }
        // Decodes the class's string fields; with again set it decodes them once more first.
        fun initStrings(again: Boolean) {
            if (again) initStrings(false)
            this.separator = DetailAdapter.decode("")
            this.typenameMessage = DetailAdapter.decode("")
            this.prefix = DetailAdapter.decode("")
        }
    }

    /**
     * A null pinotSectionData shows as the text null.
     */
    override fun toString() = StringBuilder(prefix).append(typename).append(separator).append(pinotSectionData).append(')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotSectionHolder) return false
        if (typename != other.typename) return false
        if (pinotSectionData != other.pinotSectionData) return false
        return true
    }

    override fun hashCode(): Int {
        // A null pinotSectionData adds 0. For example, typename hash 2 with null data gives 62.
        return (((typename.hashCode() * 31)).plus((pinotSectionData?.hashCode() ?: 0)))
    }
}
