package app.graphql.model2

// Read and written by app.graphql.adapters.NamedOptionalAdapter.
public data class NamedValueTarget(
  val name: String,
  val nullableValue: NullableValue?,
)
