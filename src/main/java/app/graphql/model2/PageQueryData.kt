package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalWrapperAdapter2.
public data class PageQueryData(
  val page: DefaultGamesSdkPageFragment?,
) : Query.Data
