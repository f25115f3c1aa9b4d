package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.WrapperAdapter.
public data class WrapperData(
  val dual: DualFragment?,
) : Query.Data
