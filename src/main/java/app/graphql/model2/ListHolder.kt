package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ListHolderAdapter.
public data class ListHolder(
  val bundle: FragmentBundle?,
) : Query.Data
