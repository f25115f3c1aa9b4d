package app.graphql.model2

// Read and written by app.graphql.adapters.ImageEntryAdapter.
public data class ImageEntry(
  val key: String,
  val image: ImageRef?,
)
