/*
 * Holds a required key and an optional value as fragment data. toString joins a prefix, the key, a
 * separator and the value, using strings the companion loads when it is first initialized.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

public data class StringPair(
  val key: String,
  val value: String?,
) : Fragment.Data {
  override fun toString(): String = "$toStringPrefix$key$toStringSeparator$value)"

  public companion object {
    private lateinit var keyParamName: String

    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    // Loads the text used by this class; force repeats the load once more first.
    public fun initStrings(force: Boolean) {
      // A forced call loads all three strings in the nested call and then again here, so the
      // result is the same as a plain call.
      if (force) { initStrings(false) }
      toStringPrefix = DetailAdapter.decode("")
      keyParamName = DetailAdapter.decode("")
      toStringSeparator = DetailAdapter.decode("")
    }
    init {
      initStrings(false)
    }
  }
}
