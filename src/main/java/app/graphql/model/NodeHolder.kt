/*
 * Wraps a single non-null LeaderboardNode. Equality, hash and text form all come from that node,
 * and toString prints the companion prefix, the node and ')'.
 */
package app.graphql.model

class NodeHolder(
  val node: LeaderboardNode
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NodeHolder) {
            return false
        }
        if ((this as NodeHolder).node != other.node) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Returns the node's hash unchanged, which is typename * 31 + entry from LeaderboardNode.
        // A holder and its node therefore hash alike, yet they never compare equal, since each
        // equals rejects the other's type.
        return (((this as NodeHolder).node.hashCode()))
    }

    override fun toString(): String {
        return StringBuilder(nodeToStringPrefix).append((this as NodeHolder).node).append(')').toString()
    }

    companion object {
        lateinit var nodeParamMessage: String

        lateinit var nodeToStringPrefix: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            nodeParamMessage = DetailAdapter.decode("")
            nodeToStringPrefix = DetailAdapter.decode("")
        }
    }
}
