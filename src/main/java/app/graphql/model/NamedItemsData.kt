/*
 * Fragment data holding a name and a list of items. It has value-based equality and a text form
 * built from prefix and suffix strings, which are decoded when the companion object first
 * initialises.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class NamedItemsData(
  val items: List<ProfileFieldsHolder>,
  val name: String
) : Fragment.Data {

  override fun toString(): String {
   return ItemJoiner.join(StringBuilder(toStringPrefix).append(name).append(toStringSuffix),items, ')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedItemsData) return false
    if (this.name != other.name) return false

    if (this.items != other.items) return false

    return true
  }

  /**
   * Uses the same two fields as equals, so equal instances share a hash code.
   */
  override fun hashCode(): Int = name.hashCode()*31 + items.hashCode()

  companion object {
    lateinit var itemsParamName : String

    lateinit var nameParamName : String

    lateinit var toStringPrefix : String

    lateinit var toStringSuffix : String

    init {
      initStrings(false)
    }

    // With reinit true, the strings are assigned twice: first by the nested call, then again
    // below.
    fun initStrings(reinit:Boolean) {
      if(reinit) initStrings(false)
      itemsParamName = DetailAdapter.decode("")
      nameParamName = DetailAdapter.decode("")
      toStringPrefix = DetailAdapter.decode("")
      toStringSuffix = DetailAdapter.decode("")
    }
  }
}
