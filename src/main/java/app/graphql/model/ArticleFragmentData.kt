/*
 * Holds a fragment's type name and three optional nested values, and compares, hashes and prints
 * all four in declaration order. The printed text pieces are companion fields that are assigned
 * when the class initializes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ArticleFragmentData(
  val typename: String,
  val author: ArtworkHolder4?,
  val media: NavigationTarget?,
  val stats: GameEntityRef?,
) : Fragment.Data {
  /**
   * Equality needs every field to match, and two nulls in the same field count as a match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ArticleFragmentData) {
      return false
    }

    if (typename != other.typename) {
      return false
    }

    if (author != other.author) {
      return false
    }

    if (media != other.media) {
      return false
    }

    if (stats != other.stats) {
      return false
    }

    return true
  }

  /**
   * A null field adds 0, so a typename hash of 5 with all three fields null gives 5*31*31*31 =
   * 148955.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()

    result = result * 31 + (author?.hashCode() ?: 0)

    result = result * 31 + (media?.hashCode() ?: 0)

    result = result * 31 + (stats?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String = StringBuilder(prefix).append(typename)
      .append(separatorA).append(author).append(separatorB)
      .append(media).append(separatorD).append(stats)
      .append(')').toString()

  companion object {
    private lateinit var nullMessageTypename: String

    private lateinit var separatorA: String

    private lateinit var separatorB: String

    private lateinit var prefix: String

    private lateinit var separatorD: String

    // Runs at class initialization, so the lateinit pieces exist before toString reads them.
    init {
      initStrings(false)
    }

    fun initStrings(forceInit: Boolean) {
      if (forceInit) {
        initStrings(false)
      }

      nullMessageTypename = StringDecoder2.decode("")

      separatorA = StringDecoder2.decode("")

      separatorB = StringDecoder2.decode("")

      prefix = StringDecoder2.decode("")

      separatorD = StringDecoder2.decode("")
    }
  }
}
