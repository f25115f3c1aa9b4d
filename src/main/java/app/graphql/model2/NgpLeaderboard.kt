package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalItemAdapter.
public data class NgpLeaderboard(
  val name: String,
  val titledRef: TitledRef?,
)
