package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.WrapperAdapter2.
public data class Wrapper(
  val inner: Inner,
) : Query.Data
