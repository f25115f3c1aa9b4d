package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.SingleRefAdapter.
public data class SingleRef(
  val fragmentHolder: MultiFragmentHolder?,
) : Query.Data
