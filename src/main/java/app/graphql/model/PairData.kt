/*
 * Fragment data holding an optional first value and a required second value. equals and hashCode
 * compare both, and toString joins them with text pieces decoded when the companion loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class PairData(
    @JvmField val first: Any?,
    @JvmField val second: Any
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is PairData
      && first == other.first
      && second == other.second
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (first?.hashCode() ?: 0)
    result = 31 * result + (second.hashCode() ?: 0)
    return result
  }

  override fun toString() = "$prefix$first$separator$second)"

  companion object {
    private lateinit var prefix: String

    private lateinit var separator: String

    init {
      initStrings(false)
    }

    // Decodes the text pieces used by toString.
    @JvmStatic
    fun initStrings(s: Boolean) {
      // When s is true, the pieces are decoded once by the nested call and then assigned again
      // below.
      if (s) {
        initStrings(false)
      }
      prefix = StringDecoder.decode("")
      separator = StringDecoder.decode("")
    }
  }
}
