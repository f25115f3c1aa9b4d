package app.graphql.model2

import com.apollographql.apollo3.api.Mutation

// Read and written by app.graphql.adapters.NameAdapter.
public data class Name(
  val name: String,
) : Mutation.Data
