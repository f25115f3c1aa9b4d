/*
 * Pairs a __typename with an optional package name. Both fields are compared in equals and
 * hashCode and printed in toString, using companion strings that are decoded when the companion
 * initializes.
 */
package app.graphql.model

class PackageInfo2(
  val __typename: String,
  val packageName: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PackageInfo2) return false
    if (__typename != other.__typename) return false
    if (packageName != other.packageName) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A missing package name adds 0, so the hash is then 31 times the typename's hash; for
    // example, typename "a" gives 31 * 97 = 3007.
    result = 31 * result + (packageName?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      toStringPrefix + this.__typename +
      packageNameSeparator + this.packageName + ')'
  companion object {
    internal lateinit var typenameNullMessage: String

    internal lateinit var toStringPrefix: String

    internal lateinit var packageNameSeparator: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      typenameNullMessage = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
      packageNameSeparator = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
