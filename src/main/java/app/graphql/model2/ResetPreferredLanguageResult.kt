/*
 * Holds a typename with an optional success value and an optional error value, each nullable on
 * its own. equals, hashCode and toString all walk typename, success and error in that order.
 * toString frames them with a header and two separators that the companion's initStrings assigns
 * on first load.
 */
package app.graphql.model2

class ResetPreferredLanguageResult(
  val typename: String,
  val successResult: TitleHolder?,
  val errorResult: Label?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResetPreferredLanguageResult) return false
    if (typename != other.typename) return false
    if (successResult != other.successResult) return false
    if (errorResult != other.errorResult) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (successResult?.hashCode() ?: 0)
    // Because the two parts sit at different multiplier positions, an instance with only success s
    // hashes to 961h + 31s, while one with only an equal-hashing error hashes to 961h + s.
    result = 31 * result + (errorResult?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(
      toStringHeader).append(typename)
      .append(toStringSuccessSep).append(successResult).append(toStringErrorSep).append(errorResult)
      .append(')').toString()

  companion object {
    var toStringSuccessSep: String = ""

    var typenameMessage: String = ""

    var toStringHeader: String = ""

    var toStringErrorSep: String = ""

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reInit: Boolean) {
      // reInit true runs the four assignments twice.
      if (reInit) {
        initStrings(false)
      }

      toStringErrorSep = StringLookup2.decode("")
      typenameMessage = StringLookup2.decode("")
      toStringHeader = StringLookup2.decode("")
      toStringSuccessSep = StringLookup2.decode("")
    }
  }
}
