package app.graphql.model2

// Read and written by app.graphql.adapters.OptionalNameAdapter.
public data class ColorValueTarget(
  val name: String?,
)
