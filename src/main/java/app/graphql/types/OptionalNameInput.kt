/*
 * Holds one optional Value of type OptionalObjectAndIntInput for a GraphQL input, comparing and
 * hashing by that field alone.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Unlike the Present-only inputs, any Optional is accepted here, so Value may be absent, or
 * present with null.
 */
public class OptionalNameInput(
  Value: Optional<OptionalObjectAndIntInput?>,
) {
  public val Value: Optional<OptionalObjectAndIntInput?> = Value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalNameInput) return false
    if (Value != other.Value) return false
    return true
  }

  override fun hashCode(): Int = Value.hashCode()

  override fun toString(): String = "$toStringPrefix$Value)"

  public companion object {
    private lateinit var nullCheckMessage: String

    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(nested: Boolean) {
      if (nested) {
        initStrings(false)
      }

      nullCheckMessage = StringDecoder.decode("")

      toStringPrefix = StringDecoder.decode("")
    }
  }
}
