package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.FlagHolderAdapter.
public data class FlagHolder(
  val flag: Boolean?,
) : Query.Data
