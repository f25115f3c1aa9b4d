/*
 * Exposes ResourceRef's enum type and turns raw strings into ResourceRef constants, returning
 * UNKNOWN__ when no rawValue matches exactly.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

public class EnumTypeHolder2 {
  public val type: EnumType
    get() = ResourceRef.type

  public fun fromRawValue(rawValue: String): ResourceRef = ResourceRef.values().find { it.rawValue ==
      rawValue } ?: ResourceRef.UNKNOWN__

  public companion object {
    private lateinit var invalidValueMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(nested: Boolean) {
      if (nested) {
        initStrings(false)
      }

      invalidValueMessage = StringDecoder.decode("")
    }
  }
}
