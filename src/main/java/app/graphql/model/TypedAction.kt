/*
 * Pairs a GraphQL type name with its EntityCardData as a value type. equals and hashCode cover
 * both fields, and toString joins them with text pieces decoded when the companion loads.
 */
package app.graphql.model

class TypedAction(
  val typename: String,
  val anyAction: EntityCardData
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality of anyAction is decided by EntityCardData's own equals.
    return other is TypedAction
      && typename == other.typename
      && anyAction == other.anyAction
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (typename.hashCode() ?: 0)
    result = 31 * result + (anyAction.hashCode() ?: 0)
    return result
  }

  override fun toString() = "$prefix$typename$separator$anyAction)"

  companion object {
    private lateinit var prefix: String

    private lateinit var separator: String

    init {
      initStrings(false)
    }

    // Decodes the text pieces used by toString.
    @JvmStatic
    fun initStrings(s: Boolean) {
      if (s) {
        initStrings(false)
      }
      prefix = StringDecoder.decode("")
      separator = StringDecoder.decode("")
    }
  }
}
