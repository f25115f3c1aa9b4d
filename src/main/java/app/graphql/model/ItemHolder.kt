/*
 * Fragment data that holds one optional TypedEntity. Equality, hash and string form all defer to
 * that item, so a holder with no item equals any other empty holder and hashes to 0.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ItemHolder(
  val item: TypedEntity?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemHolder) return false
    if (item != other.item) return false
    return true
  }

  override fun hashCode(): Int = item?.hashCode() ?: 0

  override fun toString(): String = toStringPrefix + this.item + ')'
  companion object {
    internal lateinit var toStringPrefix: String

    // Decodes the static strings; a true flag runs the decoding once more first.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      toStringPrefix = DetailAdapter.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
