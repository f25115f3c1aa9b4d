package app.graphql.model2

// Read and written by app.graphql.adapters.TitleAdapter.
public data class TitleHolder(
  val title: String,
)
