package app.graphql.model2

// Read and written by app.graphql.adapters.RecordAdapter.
public data class OnGame(
  val id: String,
  val movieDetails: app.graphql.model.MovieDetails,
  val itemData: app.graphql.model.ItemData,
  val indexedFragment: app.graphql.model.IndexedFragmentData,
  val gameSummary: app.graphql.model.GameSummaryData,
  val countedItem: app.graphql.model.PagedItem,
  val movieHolder: app.graphql.model.MovieHolder,
)
