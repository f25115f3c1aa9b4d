package app.graphql.model2

// Read and written by app.graphql.adapters.ItemRefAdapter.
public data class ConditionalField(
  val key: String,
  val fragment: app.graphql.model.ContentFragmentData,
)
