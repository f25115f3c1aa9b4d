package app.graphql.model2

// Read and written by app.graphql.adapters.WrapperObjectAdapter.
public data class FragmentA(
  val item: app.graphql.model.ItemData2?,
)
