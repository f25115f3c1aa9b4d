/*
 * Maps a required title and an optional subtitle onto UnlockError's achievementId and reason.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.StringNullableStringAdapter.
public data class FragmentBase(
  val title: String,
  val subtitle: String?,
) : UnlockError {
  override fun achievementId(): String = title

  override fun reason(): String? = subtitle
}
