package app.graphql.model2

// Read and written by app.graphql.adapters.SimpleValueAdapter.
public data class SimpleValue(
  val value: String,
)
