package app.graphql.model2

// Read and written by app.graphql.adapters.TitledEdgeAdapter.
public data class FragmentRef(
  val __typename: String,
  val page: app.graphql.model.ItemListData,
)
