package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.CellHolderAdapter.
public data class CellHolder(
  val cellData: CellData?,
) : Query.Data
