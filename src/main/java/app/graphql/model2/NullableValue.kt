package app.graphql.model2

// Read and written by app.graphql.adapters.NullableValueAdapter2.
public data class NullableValue(
  val value: String?,
)
