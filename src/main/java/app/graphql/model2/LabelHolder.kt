package app.graphql.model2

// Read and written by app.graphql.adapters.LabelHolderAdapter.
public data class LabelHolder(
  val label: String,
)
