/*
 * Maps primaryText to UnlockError's achievementId and the optional secondaryText to its reason.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.StringPairAdapter2.
public data class FragmentC2(
  val primaryText: String,
  val secondaryText: String?,
) : UnlockError {
  override fun achievementId(): String = primaryText

  override fun reason(): String? = secondaryText
}
