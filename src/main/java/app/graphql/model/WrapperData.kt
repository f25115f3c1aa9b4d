/*
 * Fragment data wrapping one optional ConnectionNode. Equality, hashing and toString all defer to
 * that inner value.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class WrapperData(
  val inner: ConnectionNode?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is WrapperData
      && inner == other.inner
  }

  override fun hashCode(): Int {
    var result = 0
    // With inner null the hash is 0. Otherwise it equals the inner hash, since 31 * 0 adds
    // nothing.
    result = 31 * result + (inner?.hashCode() ?: 0)
    return result
  }

  override fun toString() = "$prefix$inner)"

  companion object {
    private lateinit var prefix: String

    init {
      initStrings(false)
    }

    // Decodes the text piece used by toString.
    @JvmStatic
    fun initStrings(s: Boolean) {
      if (s) {
        initStrings(false)
      }
      prefix = StringDecoder.decode("")
    }
  }
}
