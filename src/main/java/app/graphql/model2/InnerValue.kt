/*
 * Holds a type name and an optional composite record, which can also be read as record.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.TypedFragmentAdapter2.
public data class InnerValue(
  val __typename: String,
  val composite: CompositeRecord?,
) {
  val record: CompositeRecord?
    get() = composite
}
