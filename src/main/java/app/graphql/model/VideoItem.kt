/*
 * Holds a video's typename, numeric id, optional artwork and optional viewability data, compared
 * field by field and hashed with the 31-multiplier scheme. toString joins the fields with
 * companion separator strings, which initStrings assigns when the companion is first loaded.
 */
package app.graphql.model

class VideoItem(
  val typename: String,
  val videoId: Int,
  val artwork: UrlKeyPair?,
  val onViewable: RuntimeSeconds?
) {
  companion object {
    lateinit var openToString: String
    lateinit var videoIdSeparator: String
    lateinit var typenameCheck: String
    lateinit var artworkSeparator: String
    lateinit var typenameSeparator: String

    init { initStrings(false) }

    fun initStrings(init: Boolean) {
      if (init) initStrings(false)

      openToString = DetailAdapter.decode("")
      videoIdSeparator = DetailAdapter.decode("")
      typenameCheck = DetailAdapter.decode("")
      artworkSeparator = DetailAdapter.decode("")
      typenameSeparator = DetailAdapter.decode("")
    }
  }

  override fun hashCode(): Int {
    val hash = typename.hashCode()
    // videoId is added unchanged. For example, a typename hash of 1, an id of 2 and both optionals
    // null give 33, then 1023, then 31713; Int overflow wraps silently.
    val hash2 = (31 * hash) + videoId
    val hash3 = (31 * hash2) + (artwork?.hashCode() ?: 0)
    return (31 * hash3) + (onViewable?.hashCode() ?: 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VideoItem) return false
    if (typename != other.typename) return false
    if (videoId != other.videoId) return false
    if (artwork != other.artwork) return false
    if (onViewable != other.onViewable) return false
    return true
  }

  override fun toString(): String =
    StringBuilder(openToString)
      .append(typename).append(typenameSeparator)
      .append(videoId).append(videoIdSeparator)
      .append(artwork).append(artworkSeparator)
      .append(onViewable)
      .append(')')
      .toString()
}
