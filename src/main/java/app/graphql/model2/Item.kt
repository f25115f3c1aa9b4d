package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalNodeAdapter.
public data class Item(
  val name: String,
  val ref: NamedNullableRef?,
)
