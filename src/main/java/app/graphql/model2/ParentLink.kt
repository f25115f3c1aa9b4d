package app.graphql.model2

// Read and written by app.graphql.adapters.NullableValueAdapter.
public data class ParentLink(
  val link: String?,
)
