/*
 * Wraps a type name together with a required TitleData2 value and gives the pair value equality, a
 * 31-based hash and a toString that interleaves the values with label strings from the companion.
 * The companion's lateinit labels are assigned by its init block through DetailAdapter.decode, and
 * initStrings can be called again to reassign them.
 */
package app.graphql.model

/**
 * A type name together with its page tracking fragment.
 */
class PageTrackingHolder(
  val __typename: String,
  val pinotGamesSdkPageTrackingInfoFragment: TitleData2,
  ) {
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pinotGamesSdkPageTrackingInfoFragment.hashCode()
      return result
    }

    /**
     * Equality compares both properties by value, matching hashCode, so equal holders hash alike
     * and can serve as map keys.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageTrackingHolder) return false
      if (__typename != other.__typename) return false
      if (pinotGamesSdkPageTrackingInfoFragment != other.pinotGamesSdkPageTrackingInfoFragment) return false
      return true
    }

    /**
     * Output order is prefix, type name, label, the fragment's own toString, then a closing
     * parenthesis.
     */
    override fun toString(): String = buildString {
      append(toStringPrefix)
      append(__typename)
      append(pageTrackingLabel)
      append(pinotGamesSdkPageTrackingInfoFragment)
      append(')')
    }

    companion object {
      lateinit var pageTrackingLabel: String
      lateinit var pageTrackingNullMessage: String
      lateinit var toStringPrefix: String
      lateinit var typenameNullMessage: String
      init { initStrings(false) }

      fun initStrings(force: Boolean) {
        if (force) initStrings(false)
        pageTrackingLabel = DetailAdapter.decode("")
        pageTrackingNullMessage = DetailAdapter.decode("")
        toStringPrefix = DetailAdapter.decode("")
        typenameNullMessage = DetailAdapter.decode("")
      }
    }
  }
