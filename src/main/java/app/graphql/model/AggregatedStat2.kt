/*
 * Pairs a stat name with its integer aggregate and gives it value equality, a matching hash and a
 * readable string. The pieces that toString joins sit in lateinit companion fields, which
 * initStrings fills when the companion initializes.
 */
package app.graphql.model

class AggregatedStat2(
  val statDefinitionName: String,
  val aggregatedStatValueAsInt: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AggregatedStat2) return false
    if (statDefinitionName != other.statDefinitionName) return false
    if (aggregatedStatValueAsInt != other.aggregatedStatValueAsInt) return false
    return true
  }

  override fun hashCode(): Int {
    var result = statDefinitionName.hashCode()
    // Int's hashCode is the value itself, so name "a" (hash 97) with value 5 gives 31 * 97 + 5 =
    // 3012; larger results wrap in Int arithmetic.
    result = 31 * result + aggregatedStatValueAsInt.hashCode()
    return result
  }

  override fun toString(): String =
      toStringPrefix + this.statDefinitionName +
      toStringSeparator + this.aggregatedStatValueAsInt + ')'
  companion object {
    internal lateinit var nameNullMessage: String

    internal lateinit var toStringSeparator: String

    internal lateinit var toStringPrefix: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      nameNullMessage = DetailAdapter.decode("")
      toStringSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
