package app.graphql.model2

// Read and written by app.graphql.adapters.IdHolderAdapter.
public data class ChildLink(
  val id: String,
)
