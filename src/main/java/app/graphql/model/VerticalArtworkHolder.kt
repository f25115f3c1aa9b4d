/*
 * Wraps one optional artwork reference, compared and hashed by that reference alone and printed
 * after a decoded prefix.
 */
package app.graphql.model

class VerticalArtworkHolder(
  public val verticalArtwork: BasicImageRef?, 
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is VerticalArtworkHolder) return false

    if (verticalArtwork != other.verticalArtwork) return false
    return true
  }

  /**
   * All holders with a null artwork are equal to each other and hash to 0.
   */
  public override fun hashCode(): Int = verticalArtwork?.hashCode() ?: 0

  public override fun toString(): String = buildString {
    append(PREFIX)
    // A null artwork prints as null.
    append(verticalArtwork)
    append(")")
  }

  public companion object {
    private lateinit var PREFIX: String

    init {
      initStrings()
    }

    // Decodes the label strings of this class.
    @JvmStatic
    public fun initStrings(enforce: Boolean = false) {
      if (enforce) {
        initStrings()
      }
      PREFIX = DetailAdapter.decode("")
    }
  }
}
