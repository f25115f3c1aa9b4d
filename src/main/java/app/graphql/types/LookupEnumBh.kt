/*
 * Turns a raw string into a LookupEnumBhEntry by exact, case-sensitive rawValue comparison,
 * yielding UNKNOWN__ for any value with no match.
 */
package app.graphql.types

object LookupEnumBh {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  fun fromRawValue(rawValue: String): LookupEnumBhEntry =
    LookupEnumBhEntry.values().firstOrNull { it.rawValue == rawValue } ?: LookupEnumBhEntry.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
