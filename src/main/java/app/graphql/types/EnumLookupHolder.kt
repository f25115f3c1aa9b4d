/*
 * Maps a raw string to the ScalarString constant whose rawValue matches it exactly, falling back
 * to UNKNOWN__; initStrings runs once when the object first loads.
 */
package app.graphql.types

public object EnumLookupHolder {
  public fun fromRawValue(rawValue: String): ScalarString = ScalarString.values().find { it.rawValue ==
      rawValue } ?: ScalarString.UNKNOWN__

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
