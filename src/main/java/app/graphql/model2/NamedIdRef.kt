package app.graphql.model2

// Read and written by app.graphql.adapters.NamedRefAdapter3 (which names it NamedRef).
public data class NamedIdRef(
  val id: String,
  val name: String,
  val extra: ExtraRef?,
)
