package app.graphql.model2

// Read and written by app.graphql.adapters.NullableBooleanAdapter.
public data class FlagValue(
  val flag: Boolean?,
)
