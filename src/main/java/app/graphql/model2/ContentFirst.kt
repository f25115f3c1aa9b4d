package app.graphql.model2

// An item of ListData, read and written by app.graphql.adapters.ContentFirstAdapter. The schema's other fields stay unknown (their names are blanked); the type name tells the object's kind.
public data class ContentFirst(
  val __typename: String,
)
