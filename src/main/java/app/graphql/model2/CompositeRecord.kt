/*
 * Holds a named record with an optional count, which rank also exposes, and an optional detail.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.CompositeRecordAdapter.
public data class CompositeRecord(
  val name: String,
  val count: Int?,
  val detail: RecordDetail?,
) {
  val rank: Int?
    get() = count
}
