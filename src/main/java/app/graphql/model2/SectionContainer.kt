package app.graphql.model2

// Read and written by app.graphql.adapters.ValueWithOptionAdapter.
public data class SectionContainer(
  val __typename: String,
  val _second: app.graphql.model.ArticleData?,
)
