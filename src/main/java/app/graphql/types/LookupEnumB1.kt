/*
 * Turns a raw string into a LookupEnumB1Entry by exact, case-sensitive rawValue comparison,
 * yielding UNKNOWN__ for any value with no match.
 */
package app.graphql.types

object LookupEnumB1 {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  fun fromRawValue(rawValue: String): LookupEnumB1Entry =
    LookupEnumB1Entry.values().firstOrNull { it.rawValue == rawValue } ?: LookupEnumB1Entry.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
