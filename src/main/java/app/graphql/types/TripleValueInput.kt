/*
 * Holds a string Value, an Int count and a string suffix for a GraphQL input, all required, with
 * field-by-field equality and hashing.
 */
package app.graphql.types

public class TripleValueInput(
  Value: String,
  count: Int,
  suffix: String,
) {
  public val Value: String = Value

  public val count: Int = count

  public val suffix: String = suffix

  override fun hashCode(): Int {
    var result = Value.hashCode()
    // Int.hashCode is the value itself, so with Value "a" (97), count 2 and suffix "b" (98) the
    // result is (97*31+2)*31+98 = 93377.
    result = 31 * result + count.hashCode()
    result = 31 * result + suffix.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TripleValueInput) return false
    if (Value != other.Value) return false
    if (count != other.count) return false
    if (suffix != other.suffix) return false
    return true
  }

  /**
   * toStringPrefixTwo leads, and toStringPrefixOne sits between count and suffix, so keep that
   * pairing when editing.
   */
  override fun toString(): String =
      "$toStringPrefixTwo$Value$toStringSeparator$count$toStringPrefixOne$suffix)"

  public companion object {
    private lateinit var nullCheckValue: String

    private lateinit var toStringSeparator: String

    private lateinit var nullCheckSuffix: String

    private lateinit var toStringPrefixTwo: String

    private lateinit var toStringPrefixOne: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(nested: Boolean) {
      // Passing true runs the five assignments twice, and the inner false call stops further
      // recursion.
      if (nested) {
        initStrings(false)
      }

      toStringSeparator = StringDecoder.decode("")

      nullCheckSuffix = StringDecoder.decode("")

      toStringPrefixTwo = StringDecoder.decode("")

      toStringPrefixOne = StringDecoder.decode("")

      nullCheckValue = StringDecoder.decode("")
    }
  }
}
