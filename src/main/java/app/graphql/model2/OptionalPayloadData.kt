package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.SingleObjectWrapperAdapter.
public data class OptionalPayloadData(
  val accountFields: AccountFieldsFragment,
) : Query.Data
