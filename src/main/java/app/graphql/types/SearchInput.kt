/*
 * Holds five paging and query input fields, each an Apollo Optional that defaults to Absent so
 * omitted fields stay distinct from explicit nulls. equals and hashCode cover the same five fields
 * in the same order, keeping them consistent. toString reads a prefix and four separators from the
 * companion, which its init block fills through initStrings when the class loads.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class SearchInput(
  val filter: Optional<Any?> = Optional.Absent,
  val sort: Optional<Any?> = Optional.Absent,
  val limit: Optional<Any?> = Optional.Absent,
  val offset: Optional<Any?> = Optional.Absent,
  val cursor: Optional<Any?> = Optional.Absent,
) {
  /**
   * Folds with result * 31 + hash in field order; if filter hashed to 1 and the rest to 0, the
   * result is 31^4 = 923521.
   */
  override fun hashCode(): Int {
    var result = 0
    result = result * 31 + filter.hashCode()
    result = result * 31 + sort.hashCode()
    result = result * 31 + limit.hashCode()
    result = result * 31 + offset.hashCode()
    result = result * 31 + cursor.hashCode()
    return result
  }

  /**
   * Emits the prefix, then the five fields with a separator between each pair, and a closing
   * parenthesis after cursor.
   */
  override fun toString(): String = buildString {
    append(toStringPrefix)
    append(filter)
    append(separatorAfterFilter)
    append(sort)
    append(separatorAfterSort)
    append(limit)
    append(separatorAfterLimit)
    append(offset)
    append(separatorAfterOffset)
    append(cursor.toString())
    append(')')
  }

  /**
   * Stops at the first differing field; the identity check comes first, and a non-SearchInput or
   * null gives false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SearchInput) {
      return false
    }
    if (filter != other.filter) {
      return false
    }
    if (sort != other.sort) {
      return false
    }
    if (limit != other.limit) {
      return false
    }
    if (offset != other.offset) {
      return false
    }
    if (cursor != other.cursor) {
      return false
    }
    return true
  }

  companion object {
    private lateinit var paramNameFilter: String

    private lateinit var paramNameSort: String

    private lateinit var paramNameLimit: String

    private lateinit var paramNameOffset: String

    private lateinit var paramNameCursor: String

    private lateinit var toStringPrefix: String

    private lateinit var separatorAfterFilter: String

    private lateinit var separatorAfterSort: String

    private lateinit var separatorAfterLimit: String

    private lateinit var separatorAfterOffset: String

    init {
      initStrings(false)
    }

    // Fills the string constants through StringDecoder.
    @JvmStatic
    fun initStrings(refresh: Boolean) {
      // A refresh runs a full assignment pass, then the assignments below repeat it.
      if (refresh) {
        initStrings(false)
      }
      paramNameFilter = StringDecoder.decode("")
      paramNameSort = StringDecoder.decode("")
      paramNameLimit = StringDecoder.decode("")
      paramNameOffset = StringDecoder.decode("")
      paramNameCursor = StringDecoder.decode("")
      toStringPrefix = StringDecoder.decode("")
      separatorAfterFilter = StringDecoder.decode("")
      separatorAfterSort = StringDecoder.decode("")
      separatorAfterLimit = StringDecoder.decode("")
      separatorAfterOffset = StringDecoder.decode("")
    }
  }
}
