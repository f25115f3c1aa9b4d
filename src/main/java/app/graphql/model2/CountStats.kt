package app.graphql.model2

import app.adapters.OptionalFields
import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.CountStatsAdapter.
public data class CountStats(
  val count: Int,
  val first: OptionalFields,
  val second: OptionalFields,
  val third: OptionalFields,
  val fourth: OptionalFields,
) : Query.Data
