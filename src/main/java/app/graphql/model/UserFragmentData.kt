/*
 * Carries a type name and an optional nested user value, and compares, hashes and prints both
 * fields. The printed pieces come from companion text set when the class initializes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class UserFragmentData(
  val typename: String,
  val user: CardData?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is UserFragmentData) {
      return false
    }

    if (typename != other.typename) {
      return false
    }

    if (user != other.user) {
      return false
    }

    return true
  }

  /**
   * A null user adds 0, so a typename hash of 7 with no user gives 7*31 = 217.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()

    result = result * 31 + (user?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String = StringBuilder(prefix).append(typename).append(separator)
      .append(user).append(')').toString()

  companion object {
    private lateinit var prefix: String

    private lateinit var separator: String

    private lateinit var nullMessageTypename: String

    // Sets the lateinit pieces before any toString call can read them.
    init {
      initStrings(false)
    }

    fun initStrings(forceInit: Boolean) {
      if (forceInit) {
        initStrings(false)
      }

      prefix = StringDecoder2.decode("")

      separator = StringDecoder2.decode("")

      nullMessageTypename = StringDecoder2.decode("")
    }
  }
}
