/*
 * Immutable pair of an orientation and a gradient flag. Its toString text comes from strings that
 * the companion fills in when it initializes.
 */
package app.graphql.model

import app.graphql.types.Orientation

data class GradientConfig(
  val orientation: Orientation,
  val showGradient: Boolean,
) {
  /**
   * Reads lateinit fields. The companion's init block has assigned them before any instance can
   * exist.
   */
  override fun toString(): String = "$toStringPrefix$orientation$toStringSeparator$showGradient)"

  companion object {
    lateinit var toStringPrefix: String

    lateinit var nullMessage: String

    lateinit var toStringSeparator: String

    init {
      var recurse = false
      initStrings(recurse)
    }

    @JvmStatic
    fun initStrings(recurse: Boolean) {
      var shouldRecurse = recurse
      if (shouldRecurse) {
        initStrings(false)
      }
      toStringPrefix = DetailAdapter.decode("")
      nullMessage = DetailAdapter.decode("")
      toStringSeparator = DetailAdapter.decode("")
    }
  }
}
