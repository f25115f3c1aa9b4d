/*
 * Holds one nullable artwork Url with value equality: equals and hashCode depend only on artwork,
 * and toString joins a decoded prefix, the artwork and a closing parenthesis, with the prefix set
 * by the companion init when the class loads.
 */
package app.graphql.model

class ArtworkHolder(
  val artwork: Url?,
) {
  override fun toString(): String {
    val result = StringBuilder(prefix)
    result.append(artwork)
    result.append(')')
    return result.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ArtworkHolder) return false
    if (artwork != other.artwork) return false
    return true
  }

  override fun hashCode(): Int {
    // A null artwork hashes to 0 through Kotlin's nullable hashCode extension.
    var result = artwork.hashCode()
    return result
  }
  companion object {
    private lateinit var prefix: String

    // Decodes the labels of this class; true decodes them once more beforehand.
    @JvmStatic
    fun initStrings(isSecondInit: Boolean) {
      if (isSecondInit) initStrings(false)
      prefix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
