/*
 * A title and an optional subtitle; value() returns the subtitle.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.TitledAdapter.
public data class ReceiptDetails(
  val title: String,
  val subtitle: String?,
) {
  fun value(): String? = subtitle
}
