/*
 * Value wrapper for one nullable HandleData. Equality and hash depend only on handle, and toString
 * prints the companion prefix, the handle and ')'.
 */
package app.graphql.model

class HandleHolder(
  val handle: HandleData?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HandleHolder) {
            return false
        }
        if ((this as HandleHolder).handle != other.handle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null handle hashes to 0, so all holders without a handle share one hash and compare
        // equal.
        return (((this as HandleHolder).handle.hashCode()))
    }

    override fun toString(): String {
        return StringBuilder(handleToStringPrefix).append((this as HandleHolder).handle).append(')').toString()
    }

    companion object {
        lateinit var handleToStringPrefix: String

        /**
         * A lateinit read before assignment would throw; this block assigns handleToStringPrefix
         * when the companion first initializes.
         */
        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            handleToStringPrefix = DetailAdapter.decode("")
        }
    }
}
