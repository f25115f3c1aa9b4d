package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.SingleItemWrapperAdapter.
public data class ObjectWrapper(
  val objectList: ObjectList2,
) : Query.Data
