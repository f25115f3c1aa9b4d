package app.graphql.model2

// Read and written by app.graphql.adapters.NameAndCountAdapter.
public data class NameAndCount(
  val name: String,
  val count: Int,
)
