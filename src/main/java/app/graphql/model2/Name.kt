package app.graphql.model2

// Read and written by app.graphql.adapters.NameAdapter.
public data class Name(
  val name: String,
)
