/*
 * Pairs a type name with a numeric video id, comparing and hashing both and printing them between
 * decoded labels.
 */
package app.graphql.model

class VideoRef(
  public val __typename: String, 
  public val videoId: Int, 
) {
  public override fun toString(): String = buildString {
    append(PREFIX)
    append(__typename)
    append(VIDEO_ID_LABEL)
    append(videoId)
    append(")")
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is VideoRef) return false

    if (__typename != other.__typename) return false
    if (videoId != other.videoId) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    // An Int's hash is its own value, so a type-name hash of 7 and a videoId of 3 give 31 * 7 + 3
    // = 220.
    result = 31 * result + videoId.hashCode()
    return result
  }

  public companion object {
    public lateinit var TYPENAME_CHECK_LABEL: String

    private lateinit var PREFIX: String

    private lateinit var VIDEO_ID_LABEL: String

    init {
      initStrings()
    }

    // Decodes the label strings of this class.
    @JvmStatic
    public fun initStrings(enforce: Boolean = false) {
      // With enforce true, the three labels are decoded twice, once by the nested default call and
      // again by the lines below.
      if (enforce) {
        initStrings()
      }
      TYPENAME_CHECK_LABEL = DetailAdapter.decode("")
      PREFIX = DetailAdapter.decode("")
      VIDEO_ID_LABEL = DetailAdapter.decode("")
    }
  }
}
