/*
 * Holds a fragment's title plus three optional nested objects and gives them value semantics: two
 * instances are equal, and hash alike, only when all four properties match. toString joins each
 * value with label strings kept in the companion. Those labels are lateinit and are filled by the
 * companion's init block through DetailAdapter.decode, so they are set before any instance exists.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data with a required title and three optional nested objects.
 */
class CardFragmentData(
  val title: String,
  val thumbnail: AggregatedStat2?,
  val badge: TypenameValue?,
  val action: TypenameHolder?,
  ) : Fragment.Data {
    /**
     * Checks identity first as a shortcut, then compares the properties in declaration order; a
     * null nested object is equal only to another null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CardFragmentData) return false
      if (title != other.title) return false
      if (thumbnail != other.thumbnail) return false
      if (badge != other.badge) return false
      if (action != other.action) return false
      return true
    }

    override fun hashCode(): Int {
      // Uses a fold with multiplier 31 in which a null nested object adds 0, so a title hash h
      // with all three objects null gives 31*31*31*h, wrapping on Int overflow.
      var result = title.hashCode()
      result = 31 * result + (thumbnail?.hashCode() ?: 0)
      result = 31 * result + (badge?.hashCode() ?: 0)
      result = 31 * result + (action?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = buildString {
      append(toStringPrefix)
      append(title)
      append(thumbnailLabel)
      append(thumbnail)
      append(badgeLabel)
      append(badge)
      append(actionLabel)
      append(action)
      append(')')
    }

    companion object {
      lateinit var titleNullMessage: String
      lateinit var actionLabel: String
      lateinit var thumbnailLabel: String
      lateinit var badgeLabel: String
      lateinit var toStringPrefix: String
      init { initStrings(false) }

      fun initStrings(force: Boolean) {
        if (force) initStrings(false)
        titleNullMessage = DetailAdapter.decode("")
        actionLabel = DetailAdapter.decode("")
        thumbnailLabel = DetailAdapter.decode("")
        badgeLabel = DetailAdapter.decode("")
        toStringPrefix = DetailAdapter.decode("")
      }
    }
  }
