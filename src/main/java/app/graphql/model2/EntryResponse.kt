package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OwnerWrapperAdapter.
public data class EntryResponse(
  val entry: EntryData?,
) : Query.Data
