package app.graphql.model2

// Read and written by app.graphql.adapters.ConditionalFragmentAdapter4.
public data class ConditionalFragmentHolder(
  val label: String,
  val fragment: app.graphql.model.ComplexFragmentData?,
)
