package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.NullableRefAdapter2.
public data class NullableRef(
  val result: ResetPreferredLanguageResult?,
) : Query.Data
