package app.graphql.model2

// Read and written by app.graphql.adapters.ImageAdapter.
public data class Image(
  val stringAndObjects: StringAndOptionalObjectsData?,
)
