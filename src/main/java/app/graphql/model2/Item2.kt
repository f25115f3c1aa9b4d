package app.graphql.model2

// Read and written by app.graphql.adapters.StringAndTwoConditionalObjectsAdapter.
public data class Item2(
  val text: String,
  val optionalPayload: OptionalPayloadData?,
  val conditionalPayload: ConditionalPayloadData?,
)
