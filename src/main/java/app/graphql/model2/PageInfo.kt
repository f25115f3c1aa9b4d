package app.graphql.model2

// Read and written by app.graphql.adapters.PageInfoAdapter.
public data class PageInfo(
  val pageStart: Int?,
  val pageEnd: Int?,
  val endCursor: String?,
)
