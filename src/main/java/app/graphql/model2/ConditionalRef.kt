/*
 * Holds a type name and optional fragment data; __typename reads back the same type name.
 */
package app.graphql.model2

import app.graphql.model.ComplexFragmentData

// Read and written by app.graphql.adapters.ConditionalFragmentAdapter.
public data class ConditionalRef(
  val typename: String,
  val fragmentData: ComplexFragmentData?,
) {
  val __typename: String
    get() = typename
}
