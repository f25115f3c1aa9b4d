package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ContainerAdapter.
public data class MediaItem(
  val namedAlert: NamedAlert?,
) : Query.Data
