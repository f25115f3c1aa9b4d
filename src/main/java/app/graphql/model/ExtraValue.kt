package app.graphql.model

// Read and written by TypedNodeAdapter: the type name and, for the playable kinds, the entity's fields.
public data class ExtraValue(
  val __typename: String,
  val playableEntity: MediaFragmentData?,
)
