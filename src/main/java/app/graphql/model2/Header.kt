package app.graphql.model2

// Read and written by app.graphql.adapters.IdOnlyAdapter.
public data class Header(
  val id: String,
)
