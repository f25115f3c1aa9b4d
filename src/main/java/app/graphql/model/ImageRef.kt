/*
 * Pairs a schema typename with a BasicImage, compares and hashes both, and renders them through
 * companion strings assigned in initStrings.
 */
package app.graphql.model

class ImageRef(
  /** The name of the class from the schema used for this object. */
  val typename: String,
  val basicImage: BasicImage
) {
  companion object {
    lateinit var toStringPrefix: String

    /**
     * Companion initialization calls initStrings(false), so the lateinit strings are set before
     * toString reads them; initStrings(true) only repeats the same assignments through a nested
     * call.
     */
    init { initStrings(false) }
    fun initStrings(init: Boolean) {
      if (init) initStrings(false)
      typenameCheck = DetailAdapter.decode("")
      typenameSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
      basicImageCheck = DetailAdapter.decode("")
    }

    lateinit var typenameCheck: String
    lateinit var typenameSeparator: String
    lateinit var basicImageCheck: String
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageRef) return false
    if (typename != other.typename) return false
    if (basicImage != other.basicImage) return false
    return true
  }

  override fun hashCode(): Int {
    val hash = typename.hashCode()
    // The usual 31-multiplier combine: a typename hash of 1 and an image hash of 2 give 31 * 1 + 2
    // = 33.
    return (31 * hash) + basicImage.hashCode()
  }

  override fun toString(): String =
    StringBuilder(toStringPrefix).append(typename).append(typenameSeparator).append(basicImage).append(')').toString()
}
