package app.graphql.model2

// Read and written by app.graphql.adapters.NamedValueAdapter2.
public data class NamedValue(
  val name: String,
  val target: NamedValueTarget?,
)
