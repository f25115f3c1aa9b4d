/*
 * Holds a title and optional details, and compares and hashes by both fields. Its toString text
 * comes from companion strings that are loaded once, when the companion initializes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

// Read and written by app.graphql.model.ContainerAdapter.
class TitledFragmentData(
  val title: String,
  val details: TypedFragmentData?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TitledFragmentData) return false
    if (title != other.title) return false
    if (details != other.details) return false
    return true
  }

  /**
   * Combines the two hashes as title hash * 31 + details hash, using 0 for absent details; for a
   * title hash of 2 and no details, the result is 62.
   */
  override fun hashCode(): Int = title.hashCode() * 31 + (details?.hashCode() ?: 0)

  override fun toString(): String =
    StringBuilder(toStringPrefix).append(title).append(toStringSeparator).append(details).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator: String

    init {
      initStrings(false)
    }

    fun initStrings(reset: Boolean) {
      if (reset) initStrings(false)
      toStringPrefix = StringDecoder.decode("")
      toStringSeparator = StringDecoder.decode("")
    }
  }
}
