/*
 * Pairs a type name with an optional NamedFragment.
 */
package app.graphql.model2

import app.graphql.model.NamedFragment

// Read and written by app.graphql.adapters.ItemAdapter2.
public data class ItemDetail2(
  val name: String,
  val item: NamedFragment?,
) {
  // The result's type name, and for a stored value its fragment.
  val typeName: String
    get() = name

  /**
   * Throws IllegalStateException when item is null, so check item first.
   */
  val payload: NamedFragment
    get() = checkNotNull(item)
}
