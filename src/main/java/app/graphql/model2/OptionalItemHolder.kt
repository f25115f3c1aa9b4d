package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.OptionalItemHolderAdapter.
public data class OptionalItemHolder(
  val ssoTokenResult: SsoTokenResult?,
) : Query.Data
