/*
 * Pairs a present PageWrapper Value with a required label for a GraphQL input; equality, hashing
 * and toString all use both fields in the same order.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

public class PairedOptionalInput(
  Value: Optional.Present<PageWrapper>,
  label: String,
) {
  public val Value: Optional<PageWrapper?> = Value

  public val label: String = label

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PairedOptionalInput) return false
    if (Value != other.Value) return false
    if (label != other.label) return false
    return true
  }

  override fun hashCode(): Int {
    var result = Value.hashCode()
    // Uses the 31-multiplier combine: with a Value hash of 5 and a label hash of 7, the result is
    // 31*5+7 = 162, and Int overflow simply wraps.
    result = 31 * result + label.hashCode()
    return result
  }

  /**
   * Reads the companion's lateinit strings, which the companion init assigns before this can run.
   */
  override fun toString(): String = "$toStringPrefix$Value$separatorTwo$label)"

  public companion object {
    private lateinit var nullCheckLabel: String

    private lateinit var separatorTwo: String

    private lateinit var toStringPrefix: String

    private lateinit var nullCheckValue: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(nested: Boolean) {
      if (nested) {
        initStrings(false)
      }

      nullCheckLabel = StringDecoder.decode("")

      separatorTwo = StringDecoder.decode("")

      toStringPrefix = StringDecoder.decode("")

      nullCheckValue = StringDecoder.decode("")
    }
  }
}
