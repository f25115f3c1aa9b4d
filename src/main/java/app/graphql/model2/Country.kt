package app.graphql.model2

// Read and written by app.graphql.adapters.ItemRecordAdapter.
public data class Country(
  val altName: String?,
  val name: String,
  val record: ItemRecordDetail?,
)
