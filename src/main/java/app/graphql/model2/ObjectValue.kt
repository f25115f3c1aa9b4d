package app.graphql.model2

// Read and written by app.graphql.adapters.TitledLinkAdapter.
public data class ObjectValue(
  val __typename: String,
  val fragment: app.graphql.model.StringAnyPair,
)
