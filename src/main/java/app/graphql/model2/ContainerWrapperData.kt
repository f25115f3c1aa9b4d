package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ContainerWrapperAdapter.
public data class ContainerWrapperData(
  val container: MediaItem?,
) : Query.Data
