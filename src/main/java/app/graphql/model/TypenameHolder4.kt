/*
 * Wraps a single type name, taking equality and the hash code from that name, and builds toString
 * from a decoded prefix.
 */
package app.graphql.model

class TypenameHolder4(
  public val __typename: String, 
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is TypenameHolder4) return false

    if (__typename != other.__typename) return false
    return true
  }

  public override fun hashCode(): Int = __typename.hashCode()

  public override fun toString(): String = StringBuilder().apply {
    append(PREFIX)
    append(__typename)
    append(")")
  }.toString()

  public companion object {
    public lateinit var TYPENAME_CHECK_LABEL: String

    private lateinit var PREFIX: String

    init {
      initStrings()
    }

    // Decodes the label strings of this class.
    @JvmStatic
    public fun initStrings(enforce: Boolean = false) {
      // With enforce true, the labels are decoded twice, first by the nested default call and then
      // by the lines below.
      if (enforce) {
        initStrings()
      }
      PREFIX = DetailAdapter.decode("")
      TYPENAME_CHECK_LABEL = DetailAdapter.decode("")
    }
  }
}
