package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ValueHolderAdapter.
public data class ValueHolder(
  val compositeValue: CompositeValue?,
) : Query.Data
