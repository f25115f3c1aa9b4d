package app.graphql.model2

// Read and written by app.graphql.adapters.ImageAdapter.
public data class Image(
  val stringAndObjects: StringAndOptionalObjectsData?,
) : com.apollographql.apollo3.api.Mutation.Data
