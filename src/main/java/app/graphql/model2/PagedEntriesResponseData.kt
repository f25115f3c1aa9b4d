package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OwnerAdapter.
public data class PagedEntriesResponseData(
  val page: PagedEntriesPageData?,
) : Query.Data
