package app.graphql.model2

// Read and written by app.graphql.adapters.StringObjectPairAdapter.
public data class ObjectFieldData(
  val name: String,
  val objectValue: ObjectValue,
)
