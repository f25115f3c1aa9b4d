/*
 * Holds a typename and a set of account fields as a value object, with equality, hashing and text
 * form all built from those two properties. The text form uses a header and a separator held in
 * the companion object, whose init block fills them once by calling initStrings(false) when the
 * class is first used.
 */
package app.graphql.model2

import app.graphql.model.NamedItemsData

class AccountFieldsFragment(
  val typename: String,
  val accountFields: NamedItemsData
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountFieldsFragment) return false
    if (typename != other.typename) return false
    if (accountFields != other.accountFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Fields are folded with the usual multiply-by-31 step, so swapping the two values changes the
    // result.
    result = 31 * result + accountFields.hashCode()
    return result
  }

  override fun toString(): String = StringBuilder(
      toStringHeader).append(typename)
      .append(toStringSep).append(accountFields).append(')')
      .toString()

  companion object {
    var accountFieldsMessage: String = ""

    var typenameMessage: String = ""

    var toStringSep: String = ""

    var toStringHeader: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reInit: Boolean) {
      // With reInit true the method calls itself once with false and then assigns again, so all
      // four fields are written twice; with false each is written once.
      if (reInit) {
        initStrings(false)
      }

      accountFieldsMessage = StringLookup2.decode("")
      typenameMessage = StringLookup2.decode("")
      toStringHeader = StringLookup2.decode("")
      toStringSep = StringLookup2.decode("")
    }
  }
}
