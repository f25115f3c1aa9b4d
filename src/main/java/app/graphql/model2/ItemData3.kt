/*
 * Holds a string and a required card fragment, which typeName and data return unchanged.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.StringAndObjectAdapter.
public data class ItemData3(
  val text: String,
  val card: app.graphql.model.CardFragmentData,
) {
  val typeName: String
    get() = text

  val data: app.graphql.model.CardFragmentData
    get() = card
}
