/*
 * Pairs a type name with an optional handle, using value-based equals and hashCode over both
 * fields. toString uses separator strings that the companion decodes when it loads.
 */
package app.graphql.model

class TypenameHandle(
  val typename: String,
  val handle: FullHandle?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypenameHandle) return false
    if (typename != other.typename) return false
    if (handle != other.handle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // A null handle adds 0, so the hash then depends on typename alone.
    result = 31 * result + (handle?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      toStringHead + typename +
      toStringSep + handle +
      ')'

  companion object {
    private lateinit var toStringHead: String

    private lateinit var toStringSep: String

    private lateinit var typenameMessage: String

    // Decodes the string constants used by this class.
    fun initStrings(f: Boolean) {
      // Passing true runs the same assignments twice, and the second run sets the values that are
      // kept.
      if (f) initStrings(false)
      toStringHead = "".decode()
      toStringSep = "".decode()
      typenameMessage = "".decode()
    }

    /**
     * Sets the lateinit separators when the companion loads, before any toString call can read
     * them.
     */
    init {
      initStrings(false)
    }
  }
}
