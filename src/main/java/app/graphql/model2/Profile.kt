package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ProfileAdapter.
public data class Profile(
  val saveSlotResult: SaveSlotResult?,
) : Query.Data
