/*
 * Pairs a type name with an optional fragment; __typename returns that same type name.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalFragmentAdapter3.
public data class ConditionalData(
  val typeName: String,
  val fragment: ConditionalFragment2?,
) {
  val __typename: String
    get() = typeName
}
