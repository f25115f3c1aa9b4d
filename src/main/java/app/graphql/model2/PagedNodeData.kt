package app.graphql.model2

// Read and written by app.graphql.adapters.TitledNodeAdapter.
public data class PagedNodeData(
  val __typename: String,
  val page: app.graphql.model.ItemListData,
)
