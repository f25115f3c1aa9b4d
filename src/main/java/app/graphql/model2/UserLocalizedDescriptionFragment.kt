/*
 * Holds a typename, a user id and an optional localized description as a value object. equals
 * compares the three properties in order, and toString joins them with a header and two separators
 * from companion fields set by initStrings. hashCode folds them with the factor 31, but on a null
 * description it first tests the companion field seedValue, so its behaviour in that case depends
 * on shared mutable state.
 */
package app.graphql.model2

class UserLocalizedDescriptionFragment(
  val typename: String,
  val userId: String,
  val localizedDescription: Detail?
) {
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + userId.hashCode()
    val descriptionHash: Int
    if (localizedDescription == null) {
      // Never returns unless seedValue still holds its initial 7435
      if ((seedValue xor 0x1D0B) != 0) {
        var current: Int
        do {
          current = seedValue
        } while (current + 26 != 96)
        while (true) {
          seedValue = (seedValue xor 0x1383) + current
        }
      }
      // With the branch skipped, a null description contributes 0, as in the other fragments.
      descriptionHash = 0
    } else {
      descriptionHash = localizedDescription.hashCode()
    }
    result = 31 * result + descriptionHash
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserLocalizedDescriptionFragment) return false
    if (typename != other.typename) return false
    if (userId != other.userId) return false
    if (localizedDescription != other.localizedDescription) return false
    return true
  }

  override fun toString(): String = StringBuilder(
      toStringHeader).append(typename)
      .append(toStringUserSep).append(userId)
      .append(toStringDescSep).append(localizedDescription).append(')')
      .toString()

  companion object {
    var toStringHeader: String = ""

    @JvmField
    var seedValue: Int = 7435

    var userIdMessage: String = ""

    var toStringUserSep: String = ""

    var typenameMessage: String = ""

    var toStringDescSep: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reInit: Boolean) {
      // reInit true makes each of the five assignments run twice.
      if (reInit) {
        initStrings(false)
      }

      userIdMessage = StringLookup2.decode("")
      toStringHeader = StringLookup2.decode("")
      typenameMessage = StringLookup2.decode("")
      toStringUserSep = StringLookup2.decode("")
      toStringDescSep = StringLookup2.decode("")
    }
  }
}
