package app.graphql.model2

// Read and written by app.graphql.adapters.TitledValueAdapter2.
public data class BetaFragment(
  val title: String,
  val wrapper: AlertWrapper?,
)
