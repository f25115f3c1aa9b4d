/*
 * Pairs an index with an optional Statistics item, equal only when both match. toString uses a
 * prefix and separator that the companion loads from DetailAdapter when the class is initialized.
 */
package app.graphql.model

// Read and written by app.graphql.model.PagedItemAdapter.
class PagedItem(
  val idx: Int,
  val item: Statistics?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagedItem) return false
        if (idx != other.idx) return false
        if (item != other.item) return false
        return true
    }

    /**
     * For example, idx 4 with a null item gives 4*31+0 = 124.
     */
    override fun hashCode(): Int = idx * 31 + (item?.hashCode() ?: 0)

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(idx).append(itemSeparator).append(item).append(')').toString()
    }

    companion object {
        /**
         * The prefix and separator are public and reassignable, so a new value changes every later
         * toString.
         */
        lateinit var toStringPrefix: String

        lateinit var itemSeparator: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            toStringPrefix = DetailAdapter.decode("")
            itemSeparator = DetailAdapter.decode("")
        }
    }
}
