package app.graphql.model2

// Read and written by app.graphql.adapters.SingleStringAdapter2.
public data class Footer(
  val text: String,
)
