package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.RequiredObjectAdapter.
public data class RequiredObject(
  val requiredObjectItem: RequiredObjectItem,
) : Query.Data
