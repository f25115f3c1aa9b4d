package app.graphql.model2

// Read and written by app.graphql.adapters.OptionalValueAdapter.
public data class ObjectRef(
  val text: String?,
)
