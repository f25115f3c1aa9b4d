/*
 * Carries four present optional fields for a GraphQL input, the second holding a ScalarString;
 * hashCode and equals walk the fields in the same order, so equal instances hash alike.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Each parameter must be Optional.Present, so no field can be absent, though the stored properties
 * use the general Optional type.
 */
public class QuadOptionalInput(
  first: Optional.Present<String>,
  second: Optional.Present<ScalarString>,
  third: Optional.Present<String>,
  fourth: Optional.Present<String>,
) {
  public val first: Optional<String?> = first

  public val second: Optional<ScalarString?> = second

  public val third: Optional<String?> = third

  public val fourth: Optional<String?> = fourth

  override fun hashCode(): Int {
    // With field hashes 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810; overflow wraps
    // silently.
    var result = first.hashCode()
    result = 31 * result + second.hashCode()
    result = 31 * result + third.hashCode()
    result = 31 * result + fourth.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is QuadOptionalInput) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    return true
  }

  /**
   * Needs the companion strings set first; each is lateinit, and reading one before it is assigned
   * throws UninitializedPropertyAccessException.
   */
  override fun toString(): String =
      "$toStringPrefix$first$separatorOne$second$separatorTwo$third$separatorThree$fourth)"

  public companion object {
    private lateinit var nullCheckThird: String

    private lateinit var separatorThree: String

    private lateinit var separatorTwo: String

    private lateinit var nullCheckFirst: String

    private lateinit var nullCheckFourth: String

    private lateinit var separatorOne: String

    private lateinit var nullCheckSecond: String

    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(nested: Boolean) {
      // Passing true reassigns every string twice, and the inner call with false keeps the
      // recursion to one level.
      if (nested) {
        initStrings(false)
      }

      nullCheckThird = StringDecoder.decode("")

      separatorThree = StringDecoder.decode("")

      separatorTwo = StringDecoder.decode("")

      nullCheckFirst = StringDecoder.decode("")

      nullCheckFourth = StringDecoder.decode("")

      separatorOne = StringDecoder.decode("")

      nullCheckSecond = StringDecoder.decode("")

      toStringPrefix = StringDecoder.decode("")
    }
  }
}
