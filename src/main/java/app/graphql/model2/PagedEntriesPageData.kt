package app.graphql.model2

// Read and written by app.graphql.adapters.StringAndConditionalObjectAdapter.
public data class PagedEntriesPageData(
  val text: String,
  val conditionalObject: ConditionalObjectPayload?,
)
