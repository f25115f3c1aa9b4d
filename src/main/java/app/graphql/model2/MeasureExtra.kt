package app.graphql.model2

// Read and written by app.graphql.adapters.StringValueAdapter2.
public data class MeasureExtra(
  val extra: String,
)
