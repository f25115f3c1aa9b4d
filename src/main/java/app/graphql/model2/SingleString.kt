package app.graphql.model2

// Read and written by app.graphql.adapters.SingleStringAdapter.
public data class SingleString(
  val string: String,
)
