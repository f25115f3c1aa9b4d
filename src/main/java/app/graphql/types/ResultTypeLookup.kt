/*
 * Resolves a raw string to an SsoWorkflow constant by exact rawValue match, returning UNKNOWN__
 * when none matches.
 */
package app.graphql.types

object ResultTypeLookup {

  private var lookupKey = ""

  init {
    initLookupKey()
  }

  fun fromRawValue(rawValue: String): SsoWorkflow =
    SsoWorkflow.values().firstOrNull { it.rawValue == rawValue } ?: SsoWorkflow.UNKNOWN__

  private fun initLookupKey(isChecksum: Boolean = false) {
    if (isChecksum) {
      initLookupKey(false)
    }
    lookupKey = StringDecoder.decode("")
  }
}
