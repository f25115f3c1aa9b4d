package app.graphql.model2

// Read and written by app.graphql.adapters.NamedRefAdapter4.
public data class AlphaFragment(
  val __typename: String,
  val alert: AlertData?,
)
