/*
 * Exposes label as achievementId and the untyped data as timestamp, and carries key alongside.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.KeyValueAdapter.
public data class KeyValueData(
  val key: String,
  val label: String,
  val data: Any,
) {
  fun achievementId(): String = label

  fun timestamp(): Any = data
}
