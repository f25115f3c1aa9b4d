package app.graphql.model2

// Read and written by app.graphql.adapters.NullableNameAdapter2.
public data class Extra(
  val value: String?,
)
