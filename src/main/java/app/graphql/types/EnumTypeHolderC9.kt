/*
 * Maps a raw string to the EnumTypeHolderB constant whose rawValue equals it exactly, falling back
 * to UNKNOWN__ when none matches, and forwards that enum's type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object EnumTypeHolderC9 {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  val type: EnumType
    get() = EnumTypeHolderB.type

  fun fromRawValue(rawValue: String): EnumTypeHolderB =
    EnumTypeHolderB.values().firstOrNull { it.rawValue == rawValue } ?: EnumTypeHolderB.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
