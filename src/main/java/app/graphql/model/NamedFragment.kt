package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class NamedFragment(
  val __typename: String,
  val info: EdgeConnection?,
  val meta: GameInfoData
) : Fragment.Data {
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (info?.hashCode() ?: 0)
    result = 31 * result + meta.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedFragment) return false
    if (__typename != other.__typename) return false
    if (info != other.info) return false
    if (meta != other.meta) return false
    return true
  }

  override fun toString(): String =
      toStringHead + __typename +
      toStringTypenameSep + info +
      toStringInfoSep + meta +
      ')'

  companion object {
    private lateinit var toStringHead: String

    private lateinit var toStringTypenameSep: String

    private lateinit var toStringInfoSep: String

    private lateinit var typenameMessage: String

    private lateinit var metaMessage: String

    // Decodes the string constants used by this class.
    fun initStrings(f: Boolean) {
      if (f) initStrings(false)
      toStringHead = "".decode()
      toStringTypenameSep = "".decode()
      toStringInfoSep = "".decode()
      typenameMessage = "".decode()
      metaMessage = "".decode()
    }

    init {
      initStrings(false)
    }
  }
}
