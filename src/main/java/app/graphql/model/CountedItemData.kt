/*
 * Fragment data pairing an Int count with a nullable AppRequirements item, compared and hashed on
 * both fields. toString renders prefix, count, separator, item and a closing parenthesis, and both
 * labels come from initStrings, which the companion init runs when the class loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class CountedItemData(
  @JvmField val count: Int,
  @JvmField val item: AppRequirements?,
) : Fragment.Data {
  override fun toString(): String {
    val result = StringBuilder(prefix)
    result.append(count)
    result.append(separator)
    // A null item is appended as the text null.
    result.append(item)
    result.append(')')
    return result.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CountedItemData) return false
    if (count != other.count) return false
    if (item != other.item) return false
    return true
  }

  override fun hashCode(): Int {
    var result = count.hashCode()
    // Example: count=3 and a null item give 31*3+0=93, because a null item hashes to 0.
    result = 31 * result + item.hashCode()
    return result
  }
  companion object {
    private lateinit var separator: String
    private lateinit var prefix: String

    // Decodes the labels of this class; true decodes them once more beforehand.
    @JvmStatic
    fun initStrings(isSecondInit: Boolean) {
      if (isSecondInit) initStrings(false)
      prefix = StringDecoder.decode("")
      separator = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
