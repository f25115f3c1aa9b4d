/*
 * Carries a card's title, optional subtitle and image as Apollo fragment data, compared field by
 * field. The hash and string forms follow the same field order. The separators that toString uses
 * are decoded into companion fields when the companion initializes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class CardData(
  val title: String,
  val subtitle: String?,
  val image: TypedAction2
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CardData) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (image != other.image) return false
    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    // A null subtitle adds 0 here, which agrees with equals, where two null subtitles compare
    // equal.
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + image.hashCode()
    return result
  }

  override fun toString(): String =
      toStringPrefix + this.title +
      titleSeparator + this.subtitle +
      subtitleSeparator + this.image + ')'
  companion object {
    internal lateinit var titleNullMessage: String

    internal lateinit var titleSeparator: String

    internal lateinit var toStringPrefix: String

    internal lateinit var subtitleSeparator: String

    internal lateinit var imageNullMessage: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      titleNullMessage = DetailAdapter.decode("")
      titleSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
      subtitleSeparator = DetailAdapter.decode("")
      imageNullMessage = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
