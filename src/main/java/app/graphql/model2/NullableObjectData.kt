package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.NullableObjectAdapter.
public data class NullableObjectData(
  val payload: NullableObjectPayload?,
) : Query.Data
