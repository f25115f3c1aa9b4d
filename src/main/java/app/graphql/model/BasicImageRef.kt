/*
 * Pairs a required type name with a required image value and gives them field-wise equality,
 * hashing and a printed form. The printed form is built from companion text pieces that are set at
 * class initialization.
 */
package app.graphql.model

class BasicImageRef(
  val __typename: String,
  val basicImage: BasicImage,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is BasicImageRef) {
      return false
    }

    if (__typename != other.__typename) {
      return false
    }

    if (basicImage != other.basicImage) {
      return false
    }

    return true
  }

  /**
   * Neither field is nullable, so no null fallback is needed: a typename hash of 2 and an image
   * hash of 3 give 2*31+3 = 65.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()

    result = result * 31 + basicImage.hashCode()

    return result
  }

  override fun toString(): String = StringBuilder(prefix).append(__typename).append(separator)
      .append(basicImage).append(')').toString()

  companion object {
    private lateinit var prefix: String

    private lateinit var separator: String

    private lateinit var nullMessageTypename: String

    private lateinit var nullMessageImage: String

    // Assigns the lateinit pieces before toString can read them.
    init {
      initStrings(false)
    }

    fun initStrings(forceInit: Boolean) {
      if (forceInit) {
        initStrings(false)
      }

      prefix = StringDecoder2.decode("")

      separator = StringDecoder2.decode("")

      nullMessageTypename = StringDecoder2.decode("")

      nullMessageImage = StringDecoder2.decode("")
    }
  }
}
