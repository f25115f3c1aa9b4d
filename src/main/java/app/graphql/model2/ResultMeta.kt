package app.graphql.model2

// Read and written by app.graphql.adapters.FlaggedValueAdapter.
public data class ResultMeta(
  val value: Any?,
  val flag: Boolean?,
)
