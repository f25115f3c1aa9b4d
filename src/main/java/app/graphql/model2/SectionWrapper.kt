package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.SectionWrapperAdapter.
public data class SectionWrapper(
  val container: ContainerValue?,
) : Query.Data
