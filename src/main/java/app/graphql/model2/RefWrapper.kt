package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalRefAdapter3.
public data class RefWrapper(
  val fragment: FragmentHolder?,
) : Query.Data
