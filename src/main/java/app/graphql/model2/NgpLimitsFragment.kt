/*
 * Groups a typename with optional limits and an optional limits-exceeded error as a value object.
 * equals checks the three properties in order, hashCode folds them with the factor 31 and counts
 * null as 0, and toString joins them using a header and two separators. Those separators are kept
 * in companion fields that initStrings fills when the companion first loads.
 */
package app.graphql.model2

class NgpLimitsFragment(
  val typename: String,
  val limits: FragmentData?,
  val limitsExceededError: FragmentHolder2?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpLimitsFragment) return false
    if (typename != other.typename) return false
    if (limits != other.limits) return false
    if (limitsExceededError != other.limitsExceededError) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Example: with limits and error both null, the result is 31 * (31 * h) = 961 * h, where h is
    // the typename hash.
    result = 31 * result + (limits?.hashCode() ?: 0)
    result = 31 * result + (limitsExceededError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(
      toStringHeader).append(typename)
      .append(toStringLimitsSep).append(limits).append(toStringErrorSep).append(limitsExceededError)
      .append(')').toString()

  companion object {
    var toStringHeader: String = ""

    var typenameMessage: String = ""

    var toStringLimitsSep: String = ""

    var toStringErrorSep: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reInit: Boolean) {
      // reInit true makes every assignment below run twice.
      if (reInit) {
        initStrings(false)
      }

      toStringErrorSep = StringLookup2.decode("")
      typenameMessage = StringLookup2.decode("")
      toStringLimitsSep = StringLookup2.decode("")
      toStringHeader = StringLookup2.decode("")
    }
  }
}
