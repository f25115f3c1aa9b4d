/*
 * Carries optional previous-occurrence data as Apollo Query.Data, with equality, hashing and text
 * form depending on that single property. The text prefix lives in a private companion field that
 * initStrings assigns when the companion loads.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

class NgpLeaderboardQueryData(
  val previousOccurrence: ConditionalData?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpLeaderboardQueryData) return false
    if (previousOccurrence != other.previousOccurrence) return false
    return true
  }

  /**
   * A null previousOccurrence hashes to 0 through the nullable hashCode extension, so two empty
   * instances are equal and hash alike.
   */
  override fun hashCode(): Int = previousOccurrence.hashCode()

  override fun toString(): String = StringBuilder(TOSTRING_PREFIX).append(previousOccurrence).append(')').toString()

  companion object {
    private var TOSTRING_PREFIX: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(forceUpdate: Boolean) {
      // A forced call first repeats the assignment with forceUpdate false, so the prefix is set
      // twice.
      if(forceUpdate) {
        initStrings(false)
      }
      TOSTRING_PREFIX = StringLookup2.decode("")
    }
  }
}
