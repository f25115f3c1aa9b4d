/*
 * Exposes label as achievementId and the untyped payload as timestamp, and keeps typename
 * alongside.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.NamedValueAdapter.
public data class FragmentD(
  val typename: String,
  val label: String,
  val payload: Any,
) {
  fun achievementId(): String = label

  fun timestamp(): Any = payload
}
