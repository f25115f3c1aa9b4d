package app.graphql.model

// A connection's page info: whether a next page follows, and the cursor it follows from.
data class CursorPage(
  val hasNextPage: Boolean,
  val endCursor: String?,
)
