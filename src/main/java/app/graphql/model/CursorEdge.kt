/*
 * Pairs a cursor string with an optional entity node and gives the pair value equality, a hash and
 * a printed form built from decoded companion texts. A null node is allowed and is equal only to
 * another null node.
 */
package app.graphql.model

class CursorEdge(
    val cursor: String,
    val node: PinotUiEntityItem?
) {
    companion object {
        lateinit var cursorCheckLabel: String
        lateinit var toStringSeparator: String
        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            cursorCheckLabel = StringDecoder.decode("")
            toStringSeparator = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CursorEdge) return false

        val that = other

        if (this.cursor != that.cursor) {
            return false
        }

        // Kotlin's != calls equals null-safely, so two edges with null nodes and the same cursor
        // compare equal.
        if (this.node != that.node) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = cursor.hashCode()
        // A null node adds 0, so CursorEdge("a", null) hashes to "a".hashCode() * 31.
        result = result * 31 + (node?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null node prints as the text null.
        return toStringPrefix + cursor + toStringSeparator + node + ')'
    }
}
