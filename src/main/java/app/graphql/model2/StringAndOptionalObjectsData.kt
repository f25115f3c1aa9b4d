package app.graphql.model2

// Read and written by app.graphql.adapters.StringAndOptionalObjectsAdapter.
public data class StringAndOptionalObjectsData(
  val text: String,
  val conditionalObject: ConditionalObjectData?,
  val optionalObject: OptionalObjectData?,
)
