/*
 * Carries one fragment result as an immutable value whose equals and hashCode cover the same six
 * fields, so equal instances always hash alike. The text that toString puts between fields comes
 * from companion lateinit fields. The companion's init block fills them through initStrings when
 * the class is initialized, before any instance exists to print.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class ArticleData(
  val title: String,
  val summary: String,
  val note: String?,
  val author: TrackFeature?,
  val media: SectionData?,
  val stats: Connection?
) : Fragment.Data {
  override fun toString(): String {
    // A null note, author, media or stats prints as "null", since StringBuilder.append writes that
    // text for a null reference.
    return StringBuilder(prefix).append(this.title).append(summaryLabel).append(summary).append(noteLabel).append(note).append(authorLabel).append(author).append(mediaLabel).append(media).append(statsLabel).append(stats).append(')').toString()
  }

  companion object {
    private lateinit var authorLabel: String

    private lateinit var statsLabel: String
    private lateinit var mediaLabel: String
    private lateinit var noteLabel: String
    private lateinit var summaryLabel: String
    private lateinit var titleMessage: String
    private lateinit var summaryMessage: String

    private lateinit var prefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      authorLabel = StringDecoder2.decode("")
      titleMessage = StringDecoder2.decode("")
      summaryLabel = StringDecoder2.decode("")
      noteLabel = StringDecoder2.decode("")
      statsLabel = StringDecoder2.decode("")
      mediaLabel = StringDecoder2.decode("")
      prefix = StringDecoder2.decode("")
      summaryMessage = StringDecoder2.decode("")
    }
  }

  override fun hashCode(): Int {
    // Folds the hashes with multiplier 31, and each null field gives 0. With title hash 1, summary
    // hash 2 and the rest null, the value goes 33, then 1023, 31713, 983103 and finally 30476193.
    val numArray = (
            (((((title.hashCode() * 31 + summary.hashCode()) * 31 +
                    (note?.hashCode() ?: 0)) * 31 + (author?.hashCode() ?: 0)) * 31 +
                    (media?.hashCode() ?: 0)) * 31 + (stats?.hashCode() ?: 0)))
    return numArray
  }

  override fun equals(other: Any?) = when {
    this === other -> true
    other !is ArticleData -> false
    title != other.title -> false
    summary != other.summary -> false
    note != other.note -> false
    author != other.author -> false
    media != other.media -> false
    stats != other.stats -> false
    else -> true
  }
}
