package app.graphql.model2

import app.graphql.types.DisplayMode

// Read and written by app.graphql.adapters.TypedRefAdapter3.
public data class ItemFragmentA(
  val code: DisplayMode,
  val summary: ItemSummary?,
)
