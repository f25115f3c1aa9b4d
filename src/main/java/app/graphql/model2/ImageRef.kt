package app.graphql.model2

// Read and written by app.graphql.adapters.StringValueAdapter4.
public data class ImageRef(
  val url: String?,
)
