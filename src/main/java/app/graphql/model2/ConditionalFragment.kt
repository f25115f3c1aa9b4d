/*
 * Holds a title and an optional entry, which value returns unchanged.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.ObjectWithNullableAdapter.
public data class ConditionalFragment(
  val title: String,
  val entry: EntryNodeData?,
) {
  val value: EntryNodeData?
    get() = entry
}
