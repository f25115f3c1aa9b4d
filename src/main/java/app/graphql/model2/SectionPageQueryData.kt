package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.MediaAdapter.
public data class SectionPageQueryData(
  val container: SectionContainer?,
) : Query.Data
