/*
 * Pairs a GraphQL typename with a required ItemWrapper as a value object; equals and hashCode
 * compare both parts. toString joins decoded prefix and separator labels with the two values and a
 * closing parenthesis. The companion decodes those labels once, when the class is first used.
 */
package app.graphql.model

class PublicUserHolder(
    val typename: String,
    val publicUser: ItemWrapper
) {
    companion object {
        private lateinit var prefix: String
        private lateinit var publicUserMessage: String
        private lateinit var separator: String
        private lateinit var typenameMessage: String
        init {
            // Sets the lateinit labels before toString can read them.
            initStrings(false)
        }
        // Decodes the class's string fields; with again set it decodes them once more first.
        fun initStrings(again: Boolean) {
            if (again) initStrings(false)
            this.typenameMessage = DetailAdapter.decode("")
            this.prefix = DetailAdapter.decode("")
            this.separator = DetailAdapter.decode("")
            this.publicUserMessage = DetailAdapter.decode("")
        }
    }

    override fun toString() = StringBuilder(prefix).append(typename).append(separator).append(publicUser).append(')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicUserHolder) return false
        if (typename != other.typename) return false
        if (publicUser != other.publicUser) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash is typename times 31 plus the ItemWrapper hash, so equal objects hash the same as
        // long as ItemWrapper's equals and hashCode agree.
        return ((typename.hashCode() * 31) + publicUser.hashCode())
    }
}
