package app.graphql.model2

// Read and written by app.graphql.adapters.TypedRefAdapter2.
public data class TypedRef(
  val name: String,
  val entry: ConditionalEntry?,
)
