/*
 * Turns a raw string into a LookupEnumC0Entry by exact, case-sensitive rawValue comparison,
 * yielding UNKNOWN__ for any value with no match.
 */
package app.graphql.types

object LookupEnumC0 {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  fun fromRawValue(rawValue: String): LookupEnumC0Entry =
    LookupEnumC0Entry.values().firstOrNull { it.rawValue == rawValue } ?: LookupEnumC0Entry.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
