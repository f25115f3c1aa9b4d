/*
 * Holds a response's type name, request id and optional tracking info as a value type. Equality
 * and hashing go field by field, and toString is built from three text pieces decoded when the
 * companion loads.
 */
package app.graphql.model

class PageTrackingData(
  val typename: String,
  val requestId: String,
  val pageTrackingInfo: StringPair2?
) {
  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + typename.hashCode()
    result = 31 * result + requestId.hashCode()
    result = 31 * result + (pageTrackingInfo?.hashCode() ?: 0)
    return result
  }

  /**
   * Because && binds tighter than ||, any other object must be a PageTrackingData with all three
   * fields equal.
   */
  override fun equals(other: Any?) = (this === other
      || other is PageTrackingData
      && typename == other.typename
      && requestId == other.requestId
      && pageTrackingInfo == other.pageTrackingInfo)

  override fun toString(): String {
    return "$prefix$typename${stringSeparator}$requestId$suffix$pageTrackingInfo)"
  }

  companion object {
    private lateinit var prefix: String

    private lateinit var stringSeparator: String

    private lateinit var suffix: String

    /**
     * Runs when the class loads, so the lateinit pieces are set before any toString call reads
     * them.
     */
    init {
      initStrings(false)
    }

    // Decodes the text pieces used by toString.
    @JvmStatic
    fun initStrings(s: Boolean) {
      if (s) {
        initStrings(false)
      }
      prefix = StringDecoder.decode("")
      stringSeparator = StringDecoder.decode("")
      suffix = StringDecoder.decode("")
    }
  }
}
