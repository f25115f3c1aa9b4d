package app.graphql.model2

// Read and written by app.graphql.adapters.NamedRefAdapter.
public data class ConditionalObjectPayload(
  val name: String,
  val target: NamedTarget?,
)
