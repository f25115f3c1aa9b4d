package app.graphql.model2

// Read and written by app.graphql.adapters.ListWrapperAdapter2 (which names it ListHolder).
public data class GameList(
  val list: List<Game?>?,
)
