package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ObjectListAdapter2.
public data class ObjectList2(
  val items: List<FlagHolder?>?,
) : Query.Data
