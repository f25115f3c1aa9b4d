package app.graphql.model2

import app.graphql.types.EnumTypeA

// Read and written by app.graphql.adapters.SearchItemAdapter.
public data class SearchResult(
  val type: EnumTypeA?,
  val meta: ResultMeta?,
)
