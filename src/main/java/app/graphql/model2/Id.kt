package app.graphql.model2

// Read and written by app.graphql.adapters.IdAdapter.
public data class Id(
  val id: String,
)
