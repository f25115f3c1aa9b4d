/*
 * Two strings read as an achievement id and an optional reason.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.StringPairAdapter.
public data class ProgressRecord(
  val title: String,
  val subtitle: String?,
) {
  fun achievementId(): String = title

  fun reason(): String? = subtitle
}
