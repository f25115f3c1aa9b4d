/*
 * Wraps a single non-null id string and delegates equality and hashing to it. Two wrappers are
 * equal exactly when their ids are equal. toString puts the id between a decoded prefix and a
 * closing parenthesis.
 */
package app.graphql.model

class IdWrapper(
    val id: String
) {
    companion object {
        lateinit var toStringPrefix: String
        lateinit var idCheckLabel: String

        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder.decode("")
            idCheckLabel = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdWrapper) return false

        val that = other

        if (this.id != that.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This matches equals, which compares only id, so the equals/hashCode contract holds in
        // hash-based collections.
        return id.hashCode()
    }

    override fun toString(): String {
        return toStringPrefix + id + ')'
    }
}
