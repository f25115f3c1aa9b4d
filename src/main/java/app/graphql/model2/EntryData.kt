package app.graphql.model2

// The entry of EntryResponse, read and written by app.graphql.adapters.CacheOptions. The schema's other fields stay unknown (their names are blanked); the type name tells the object's kind.
public data class EntryData(
  val __typename: String,
)
