/*
 * Maps a raw string to the EnumTypeHolderB5Entry constant whose rawValue equals it exactly,
 * falling back to UNKNOWN__ when none matches, and forwards that enum's type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object EnumTypeHolderB5 {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  val type: EnumType
    get() = EnumTypeHolderB5Entry.type

  fun fromRawValue(rawValue: String): EnumTypeHolderB5Entry =
    EnumTypeHolderB5Entry.values().firstOrNull { it.rawValue == rawValue } ?: EnumTypeHolderB5Entry.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
