package app.graphql.model2

// The item of ConditionalObjectData, read and written by app.graphql.adapters.DataItemAdapter. The schema's other fields stay unknown (their names are blanked); the type name tells the object's kind.
public data class DataItem(
  val __typename: String,
)
