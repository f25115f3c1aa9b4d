/*
 * Pairs a non-null cursor string with a nullable CarouselSection2 node as a value object. Equality
 * and hash use the cursor first, then the node. toString joins the prefix, cursor, separator, node
 * and ')'. The companion's init runs initConstants, so the lateinit strings are set before first
 * use.
 */
package app.graphql.model

class CursorEdge2(
  val cursor: String,
  val node: CarouselSection2?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CursorEdge2) {
            return false
        }
        if ((this as CursorEdge2).cursor != other.cursor) {
            return false
        }
        // Reached only when the cursors match; two null nodes compare equal here.
        if ((this as CursorEdge2).node != other.node) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with multiplier 31 in wrapping Int arithmetic. A null node
        // contributes 0, so the hash is then cursor.hashCode() * 31.
        return ((((this as CursorEdge2).cursor.hashCode()) * 31 + ((this as CursorEdge2).node.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(edgeToStringPrefix).append((this as CursorEdge2).cursor).append(edgeToStringSeparator).append((this as CursorEdge2).node).append(')').toString()
    }

    companion object {
        lateinit var cursorParamMessage: String

        lateinit var edgeToStringSeparator: String

        lateinit var edgeToStringPrefix: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            cursorParamMessage = DetailAdapter.decode("")
            edgeToStringSeparator = DetailAdapter.decode("")
            edgeToStringPrefix = DetailAdapter.decode("")
        }
    }
}
