package app.graphql.model2

// Read and written by app.graphql.adapters.TaggedRecordAdapter.
public data class Fragment2(
  val typename: String,
  val taggedDetail: TaggedDetail?,
)
