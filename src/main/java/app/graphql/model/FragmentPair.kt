/*
 * Apollo Fragment.Data that joins two nullable fragments, an EntityRef and an ArtworkHolder3,
 * exposed as JVM fields. Equality needs both fields to match. hashCode is playerFragment * 31 +
 * statsFragment, and a null side counts as 0. toString prints the prefix, playerFragment,
 * separator, statsFragment and ')'.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class FragmentPair(
  @JvmField val playerFragment: EntityRef?,
  @JvmField val statsFragment: ArtworkHolder3?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FragmentPair) {
            return false
        }
        if ((this as FragmentPair).playerFragment != other.playerFragment) {
            return false
        }
        if ((this as FragmentPair).statsFragment != other.statsFragment) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: when both fragments are null the result is 0 * 31 + 0 = 0, which matches equals
        // treating all such pairs as equal.
        return ((((this as FragmentPair).playerFragment.hashCode()) * 31 + ((this as FragmentPair).statsFragment.hashCode())))
    }

    override fun toString(): String {
        // StringBuilder.append(Any?) writes "null" for a missing fragment, so a null side prints
        // instead of failing.
        return StringBuilder(pairToStringPrefix).append((this as FragmentPair).playerFragment).append(pairToStringSeparator).append((this as FragmentPair).statsFragment).append(')').toString()
    }

    companion object {
        lateinit var pairToStringPrefix: String

        lateinit var pairToStringSeparator: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            pairToStringPrefix = DetailAdapter.decode("")
            pairToStringSeparator = DetailAdapter.decode("")
        }
    }
}
