/*
 * Maps a raw string to the EnumTypeHolderAbEntry constant whose rawValue equals it exactly,
 * falling back to UNKNOWN__ when none matches, and forwards that enum's type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object EnumTypeHolderAb {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  val type: EnumType
    get() = EnumTypeHolderAbEntry.type

  fun fromRawValue(rawValue: String): EnumTypeHolderAbEntry =
    EnumTypeHolderAbEntry.values().firstOrNull { it.rawValue == rawValue } ?: EnumTypeHolderAbEntry.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
