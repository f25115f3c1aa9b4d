package app.graphql.model2

// Read and written by app.graphql.adapters.NamedRefAdapter2.
public data class NamedRef(
  val name: String,
  val holder: ConditionalFragmentHolder?,
)
