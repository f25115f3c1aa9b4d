package app.graphql.model2

import app.graphql.types.ColorKind

// Read and written by app.graphql.adapters.PageWrapperAdapter.
public data class ItemExtra(
  val colorKind: ColorKind?,
)
