/*
 * Pairs a GraphQL typename with a required MediaItem as a value object; equality and hash depend
 * on both. toString writes the decoded prefix, typename, separator, the item's own text and a
 * closing parenthesis. The labels come from the companion, which decodes them when the class is
 * first used.
 */
package app.graphql.model

class ProfileFieldsHolder(
    val typename: String,
    val profileFields: MediaItem
) {
    companion object {
        private lateinit var prefix: String
        private lateinit var profileFieldsMessage: String
        private lateinit var typenameMessage: String
        private lateinit var separator: String

        init {
            // Sets every lateinit label before toString can read one.
            initStrings(false)
        }

        // Decodes the class's string fields; with again set it decodes them once more first.
        fun initStrings(again: Boolean) {
            if (again) initStrings(false)
            this.typenameMessage = DetailAdapter.decode("")
            this.prefix = DetailAdapter.decode("")
            this.separator = DetailAdapter.decode("")
            this.profileFieldsMessage = DetailAdapter.decode("")
        }
    }

    override fun toString() = StringBuilder(prefix).append(typename).append(separator).append(profileFields).append(')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFieldsHolder) return false
        if (typename != other.typename) return false
        if (profileFields != other.profileFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash is typename times 31 plus the MediaItem hash, matching the two comparisons in
        // equals.
        return ((typename.hashCode() * 31) + profileFields.hashCode())
    }
}
