package app.graphql.model2

// Read and written by app.graphql.adapters.NullableNameAdapter3.
public data class FragmentA2(
  val text: String?,
)
