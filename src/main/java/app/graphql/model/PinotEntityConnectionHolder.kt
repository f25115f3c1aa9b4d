/*
 * Pairs a GraphQL typename with a required EdgesPage connection as a value object. equals and
 * hashCode compare both parts. toString writes the decoded prefix, the typename, a separator, the
 * connection's own toString and a closing parenthesis, using labels the companion decodes once
 * when the class is first used.
 */
package app.graphql.model

class PinotEntityConnectionHolder(
    val typename: String,
    val pinotEntityConnection: EdgesPage
) {
    companion object {
        private lateinit var prefix: String
        private lateinit var separator: String
        private lateinit var typenameMessage: String
        private lateinit var pinotEntityConnectionMessage: String

        init {
            // Sets the lateinit labels before any toString call can read them.
            initStrings(false)
        }

        // Decodes the class's string fields; with again set it decodes them once more first.
        fun initStrings(again: Boolean) {
            if (again) initStrings(false)
            this.separator = DetailAdapter.decode("")
            this.prefix = DetailAdapter.decode("")
            this.pinotEntityConnectionMessage = DetailAdapter.decode("")
            this.typenameMessage = DetailAdapter.decode("")
        }
    }

    override fun toString() = StringBuilder(prefix).append(typename).append(separator).append(pinotEntityConnection).append(')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotEntityConnectionHolder) return false
        if (typename != other.typename) return false
        if (pinotEntityConnection != other.pinotEntityConnection) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as typename times 31 plus the connection's hash, so the result
        // depends on EdgesPage's hashCode being consistent with its equals.
        return ((typename.hashCode() * 31) + pinotEntityConnection.hashCode())
    }
}
