package app.graphql.model2

// Read and written by app.graphql.adapters.NamedNullableRefAdapter.
public data class NamedNullableRef(
  val name: String,
  val ref: RefValue?,
)
