/*
 * Holds a type name and an optional fragment, with __typename and ref as plain aliases of those
 * two fields.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.TypedFragmentAdapter.
public data class EntriesPageData(
  val typename: String,
  val conditionalFragment: ConditionalFragment?,
) {
  val __typename: String
    get() = typename

  val ref: ConditionalFragment?
    get() = conditionalFragment
}
