/*
 * Exposes EnumHolder's enum type and turns raw strings into EnumHolder constants, returning
 * UNKNOWN__ when no rawValue matches exactly.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

public class EnumTypeHolderTwo {
  public val type: EnumType
    get() = EnumHolder.type

  public fun fromRawValue(rawValue: String): EnumHolder = EnumHolder.values().find { it.rawValue ==
      rawValue } ?: EnumHolder.UNKNOWN__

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
