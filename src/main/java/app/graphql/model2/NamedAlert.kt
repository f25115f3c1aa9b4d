package app.graphql.model2

// Read and written by app.graphql.adapters.NamedAlertAdapter.
public data class NamedAlert(
  val name: String,
  val namedItems: app.graphql.model.NamedItemsData,
)
