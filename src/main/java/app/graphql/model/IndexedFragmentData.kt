/*
 * Pairs an index with three optional detail values, compared and hashed by all four. toString
 * strings them together with a prefix and separators that the companion loads from DetailAdapter
 * when the class is initialized, so they are set before any instance exists.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

// Read and written by app.graphql.model.CompositeAdapter.
class IndexedFragmentData(
  val __index: Int,
  val detailsA: VideoHolder2?,
  val detailsB: UrlKeyPair2?,
  val detailsC: UrlKey?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedFragmentData) return false
        if (__index != other.__index) return false
        if (detailsA != other.detailsA) return false
        if (detailsB != other.detailsB) return false
        if (detailsC != other.detailsC) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, __index 3 with all details null gives 3*31=93, then 93*31=2883, then
        // 2883*31=89373; each present detail adds its hash at its own step.
        var result = __index
        result = 31 * result + (detailsA?.hashCode() ?: 0)
        result = 31 * result + (detailsB?.hashCode() ?: 0)
        result = 31 * result + (detailsC?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null detail shows as the text null after its separator.
        return StringBuilder(toStringPrefix).append(__index).append(detailsASeparator).append(detailsA)
            .append(detailsBSeparator).append(detailsB).append(detailsCSeparator).append(detailsC).append(')').toString()
    }

    companion object {
        /**
         * The prefix and separators are public and reassignable, so a change alters every later
         * toString.
         */
        lateinit var toStringPrefix: String

        lateinit var detailsASeparator: String

        lateinit var detailsBSeparator: String

        lateinit var detailsCSeparator: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            toStringPrefix = DetailAdapter.decode("")
            detailsASeparator = DetailAdapter.decode("")
            detailsBSeparator = DetailAdapter.decode("")
            detailsCSeparator = DetailAdapter.decode("")
        }
    }
}
