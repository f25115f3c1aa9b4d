/*
 * Holds a name and an optional conditional reference, which can also be read as ref.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.NameValueAdapter.
public data class ConditionalFragment2(
  val name: String,
  val conditionalRef: ConditionalRef?,
) {
  val ref: ConditionalRef?
    get() = conditionalRef
}
