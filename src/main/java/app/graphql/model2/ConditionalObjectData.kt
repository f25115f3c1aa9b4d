package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.DataWrapperAdapter.
public data class ConditionalObjectData(
  val item: DataItem,
) : Query.Data
