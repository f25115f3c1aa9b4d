package app.graphql.model2

// Read and written by app.graphql.adapters.ListItemsAdapter.
public data class ItemList2(
  val items: List<NamedItem>,
) : com.apollographql.apollo3.api.Query.Data
