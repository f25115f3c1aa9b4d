/*
 * Holds a fragment result of two optional strings and two flags. The data class supplies equals
 * over all four, while the hand-written hashCode and toString take them in the order enabled,
 * visible, title, label, using separator texts the companion sets on initialization.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class ItemFlags(
  val title: String?,
  val label: String?,
  val enabled: Boolean,
  val visible: Boolean
) : Fragment.Data {
  override fun toString(): String {
    return StringBuilder(prefix).append(enabled).append(visibleLabel).append(visible).append(titleLabel).append(this.title).append(labelLabel).append(this.label).append(')').toString()
  }

  override fun hashCode(): Int {
    var result = enabled.hashCode()
    result = result * 31 + visible.hashCode()
    // A null string adds 0, so with both strings null the result is (enabled hash * 31 + visible
    // hash) * 961.
    result = result * 31 + (title?.hashCode() ?: 0)
    result = result * 31 + (label?.hashCode() ?: 0)
    return result
  }

  companion object {
    private lateinit var visibleLabel: String

    private lateinit var titleLabel: String
    private lateinit var labelLabel: String

    private lateinit var prefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(flag: Boolean) {
      if (flag) {
        initStrings(false)
      }
      labelLabel = StringDecoder2.decode("")
      prefix = StringDecoder2.decode("")
      titleLabel = StringDecoder2.decode("")
      visibleLabel = StringDecoder2.decode("")
    }
  }
}
