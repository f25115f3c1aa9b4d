/*
 * Holds the data of a GraphQL fragment: three required strings and nine optional parts, compared
 * by value and printed with labels. The companion object decodes all label strings in its init
 * block, so they are set when the class loads, before any instance's toString can read them.
 * initStrings can run again to reassign them. Equality and hashing walk the fields in constructor
 * order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class PinotSectionData(
  public val __typename: String, 
  public val entityId: String, 
  public val name: String, 
  public val subtitle: String?, 
  public val rating: TrackFeature2?, 
  public val summary: String?, 
  public val poster: SectionTreatments?, 
  public val video: NameData?, 
  public val banner: ItemHolder?, 
  public val pages: ContentData?, 
  public val links: WrapperData?, 
  public val extras: ItemFragmentData?, 
) : Fragment.Data {
  /**
   * Starts from the type name's hash and, for each later field, computes 31 * result + hash, with
   * a null field adding 0. For video, only the hash of video.name is used, so a video whose name
   * is null also adds 0.
   */
  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + entityId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + (rating?.hashCode() ?: 0)
    result = 31 * result + (summary?.hashCode() ?: 0)
    result = 31 * result + (poster?.hashCode() ?: 0)
    result = 31 * result + (video?.name?.hashCode() ?: 0)
    result = 31 * result + (banner?.hashCode() ?: 0)
    result = 31 * result + (pages?.hashCode() ?: 0)
    result = 31 * result + (links?.hashCode() ?: 0)
    result = 31 * result + (extras?.hashCode() ?: 0)
    return result
  }

  /**
   * Returns false at the first field that differs, checking in constructor order; nullable fields
   * compare equal when both are null.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is PinotSectionData) return false

    if (__typename != other.__typename) return false
    if (entityId != other.entityId) return false
    if (name != other.name) return false
    if (subtitle != other.subtitle) return false
    if (rating != other.rating) return false
    if (summary != other.summary) return false
    if (poster != other.poster) return false
    if (video != other.video) return false
    if (banner != other.banner) return false
    if (pages != other.pages) return false
    if (links != other.links) return false
    if (extras != other.extras) return false
    return true
  }

  /**
   * Each label comes before its value, and a null field prints as the word null, as
   * StringBuilder.append does for a null reference.
   */
  public override fun toString(): String = buildString {
    append(PREFIX)
    append(__typename)
    append(ENTITY_ID_LABEL)
    append(entityId)
    append(NAME_LABEL)
    append(name)
    append(SUBTITLE_LABEL)
    append(subtitle)
    append(RATING_LABEL)
    append(rating)
    append(SUMMARY_LABEL)
    append(summary)
    append(POSTER_LABEL)
    append(poster)
    append(VIDEO_LABEL)
    append(video)
    append(BANNER_LABEL)
    append(banner)
    append(PAGES_LABEL)
    append(pages)
    append(LINKS_LABEL)
    append(links)
    append(EXTRAS_LABEL)
    append(extras)
    append(")")
  }

  public companion object {
    /**
     * Public label, unlike the private ones below, assigned together with them in initStrings.
     */
    public lateinit var TYPENAME_CHECK_LABEL: String

    public lateinit var ENTITY_ID_CHECK_LABEL: String

    public lateinit var NAME_CHECK_LABEL: String

    private lateinit var ENTITY_ID_LABEL: String

    private lateinit var NAME_LABEL: String

    private lateinit var SUBTITLE_LABEL: String

    private lateinit var RATING_LABEL: String

    private lateinit var SUMMARY_LABEL: String

    private lateinit var POSTER_LABEL: String

    private lateinit var VIDEO_LABEL: String

    private lateinit var BANNER_LABEL: String

    private lateinit var PAGES_LABEL: String

    private lateinit var LINKS_LABEL: String

    private lateinit var EXTRAS_LABEL: String

    private lateinit var PREFIX: String

    init {
      initStrings()
    }

    // Decodes the label strings of this class.
    @JvmStatic
    public fun initStrings(enforce: Boolean = false) {
      // With enforce true, the nested call decodes every label once, and the assignments below
      // then run a second time.
      if (enforce) {
        initStrings()
      }
      ENTITY_ID_LABEL = DetailAdapter.decode("")
      POSTER_LABEL = DetailAdapter.decode("")
      PREFIX = DetailAdapter.decode("")
      PAGES_LABEL = DetailAdapter.decode("")
      TYPENAME_CHECK_LABEL = DetailAdapter.decode("")
      SUBTITLE_LABEL = DetailAdapter.decode("")
      RATING_LABEL = DetailAdapter.decode("")
      NAME_LABEL = DetailAdapter.decode("")
      LINKS_LABEL = DetailAdapter.decode("")
      BANNER_LABEL = DetailAdapter.decode("")
      VIDEO_LABEL = DetailAdapter.decode("")
      EXTRAS_LABEL = DetailAdapter.decode("")
      ENTITY_ID_CHECK_LABEL = DetailAdapter.decode("")
      SUMMARY_LABEL = DetailAdapter.decode("")
      NAME_CHECK_LABEL = DetailAdapter.decode("")
    }
  }
}
