/*
 * Holds a __typename plus two nullable parts, a ConfigHolder and a FailureReason, either or both
 * of which may be absent. Equality, hash and string form include all three fields, and the
 * toString separators are decoded into companion fields on initialization.
 */
package app.graphql.model

class UpiFeatureData(
  val __typename: String,
  val onUPIConfiguration: ConfigHolder?,
  val onFeatureUnavailable: FailureReason?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpiFeatureData) return false
    if (__typename != other.__typename) return false
    if (onUPIConfiguration != other.onUPIConfiguration) return false
    if (onFeatureUnavailable != other.onFeatureUnavailable) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onUPIConfiguration?.hashCode() ?: 0)
    // Each absent part adds 0, so with both parts null the hash is 31 * 31 times the typename
    // hash; for example, typename "a" gives 961 * 97 = 93217.
    result = 31 * result + (onFeatureUnavailable?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      toStringPrefix + this.__typename +
      configurationSeparator + this.onUPIConfiguration +
      featureSeparator + this.onFeatureUnavailable + ')'
  companion object {
    internal lateinit var typenameNullMessage: String

    internal lateinit var configurationSeparator: String

    internal lateinit var featureSeparator: String

    internal lateinit var toStringPrefix: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      typenameNullMessage = DetailAdapter.decode("")
      configurationSeparator = DetailAdapter.decode("")
      featureSeparator = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
