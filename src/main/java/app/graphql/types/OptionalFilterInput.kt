/*
 * Wraps one optional Filter string for a GraphQL input, with equality and hashing on that field
 * and a text form built from strings the companion fills in.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Takes only Optional.Present, so every instance carries a Filter value, even though the property
 * is typed as the wider Optional<String?>.
 */
public class OptionalFilterInput(
  Filter: Optional.Present<String>,
) {
  public val Filter: Optional<String?> = Filter

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalFilterInput) return false
    if (Filter != other.Filter) return false
    return true
  }

  override fun hashCode(): Int = Filter.hashCode()

  override fun toString(): String = "$toStringPrefix$Filter)"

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

      toStringPrefix = StringDecoder.decode("")

      nullCheckMessage = StringDecoder.decode("")
    }
  }
}
