package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ContainerWrapperAdapter2.
public data class ContainerWrapper(
  val containerData: ContainerData?,
) : Query.Data
